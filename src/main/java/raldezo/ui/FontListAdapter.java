package raldezo.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.fonts.Font;
import android.graphics.fonts.SystemFonts;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import media.FileSuffixFilter;
import media.FontSource;
import media.JsonFont;
import media.SystemFontFile;
import sorting.KeyComparator;
import typeface.FontUtils;
import app.utils.CommonUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import qt.door.R;

public final class FontListAdapter extends RecyclerView.Adapter {

    public final ArrayList fonts;

    public final ClockEditorFragment.FontPickerDialogFragment itemClickListener;

    public int selectedIndex = -1;
    public CharSequence selectedTitle;

    public FontListAdapter(ClockEditorFragment.FontPickerDialogFragment itemClickListener) {
        ArrayList fonts;
        if (Build.VERSION.SDK_INT >= 31) {
            ArrayList fonts2 = new ArrayList(Collections.emptyList());
            for (Font font : SystemFonts.getAvailableFonts()) {
                File it = font.getFile();
                if (it != null && it.getAbsolutePath().startsWith("/system/fonts/") &&
                        !utils.FontExclusions.isExcluded(font.getFile().getName())) {
                    fonts2.add(font);
                }
            }
            fonts2.sort(new KeyComparator(4));
            Iterator it2 = fonts2.iterator();
            Font lastFont = null;
            while (it2.hasNext()) {
                Font curr = (Font) it2.next();
                if (lastFont != null && curr.getFile().getPath().
                        equals(lastFont.getFile().getPath()) &&
                        curr.getStyle().equals(lastFont.getStyle())) {
                    it2.remove();
                } else {
                    lastFont = curr;
                }
            }
            // Walk backwards over runs of fonts that share one file
            String lastParent = null;
            int groupEnd = 0;
            for (int index = fonts2.size() - 1; index >= 0; index--) {
                Font curr = (Font) fonts2.get(index);
                String currentParent = curr.getFile().getPath();
                if (lastParent != null) {
                    if (lastParent.equals(currentParent)) {
                        if (index == 0 && groupEnd >= 1) {
                            JsonFont.filterByWeight(fonts2, groupEnd, -1);
                        }
                        continue;
                    }
                    if (groupEnd - index > 1) {
                        JsonFont.filterByWeight(fonts2, groupEnd, index);
                    }
                }
                groupEnd = index;
                lastParent = currentParent;
            }
            ArrayList fonts3 = new ArrayList(fonts2.size());
            Iterator it3 = fonts2.iterator();
            while (it3.hasNext()) {
                Font font2 = (Font) it3.next();
                fonts3.add(new JsonFont(font2));
            }
            fonts = fonts3;
        } else {
            FilenameFilter fileFilter = new FileSuffixFilter(0,
                    Arrays.asList("ttf", "otf"));
            String[] names = new File("/system/fonts/").list(fileFilter);
            if (names != null) {
                Arrays.sort(names, new KeyComparator(3));
            }

            ArrayList fonts4;
            if (names != null) {
                fonts4 = new ArrayList(names.length);
                for (String name : names) {
                    fonts4.add(new SystemFontFile(name));
                }
            } else {
                fonts4 = new ArrayList(Collections.emptyList());
            }
            fonts = fonts4;
        }
        this.fonts = fonts;

        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        return selectedTitle == null ? 0 : fonts.size();

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RequestScope viewHolder = (RequestScope) holder;
        viewHolder.title.setText(selectedTitle);
        FontSource fontFile = (FontSource) fonts.get(position);
        FontUtils.applyFont(viewHolder.title, fontFile);
        viewHolder.subtitle.setText(fontFile.getDisplayName());
        viewHolder.itemView.setTag(position);

        updateSelection(viewHolder, position == selectedIndex);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        RequestScope viewHolder = (RequestScope) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            updateSelection(viewHolder, position == selectedIndex);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public final RequestScope createViewHolder(ViewGroup parent) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pts, parent, false);
        RequestScope viewHolder = new RequestScope(itemView);
        viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        viewHolder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        itemView.setOnClickListener(itemClickListener);
        return viewHolder;
    }

    public static void updateSelection(RequestScope holder, boolean selected) {
        holder.itemView.setForeground(selected ? new ColorDrawable(ColorUtils.setAlphaComponent(
                CommonUtils.getThemeColor(holder.itemView.getContext(),
                        R.attr.colorPrimary), 30)) : null);
    }
}
