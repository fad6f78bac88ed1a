package widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds views to the ConstraintLayout of a Flow, each under a new id; children lists the ids for
 * the Flow's referenced ids.
 */
public final class ChipGroupWrapper {
    public final Flow flow;
    public final List<Integer> children = new ArrayList<>();

    public ChipGroupWrapper(Flow flow) {
        this.flow = flow;
    }

    public void addChild(View view) {
        view.setId(View.generateViewId());
        ((ViewGroup) flow.getParent()).addView(view, new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        children.add(view.getId());
    }
}
