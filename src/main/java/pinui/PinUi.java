/*
 * Builds and tracks extra UI objects for a PIN fragment from class names stored in its arguments
 * under "ui", joined by ';'. addPinUI appends a class name. create turns the names into one
 * instance or a PinUiGroup, reusing instances of the same class from an old object before creating
 * new ones by reflection. removeDeadPinUIs drops instances marked dead, reducing a group to its
 * single survivor or to null. The static onRecoveryPasswordConfirmed forwards the confirmation to
 * the UI of the fragment below on the back stack.
 */
package pinui;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.measurement.MiscUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import reflect.ReflectUtils;

import app.bridge.CallbackAdapter;

/**
 * Extra UI attached to a PIN fragment; several are combined in a {@link PinUiGroup}.
 */
public abstract class PinUi {

	private boolean mDead = false;

	/**
	 * Matches by exact class name, and in a group the first child with that name wins. A new
	 * instance is made only when nothing matches, and reflection errors go to the caller.
	 */
	public static PinUi resolveByClassName(String className, PinUi old) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		PinUi resolved = null;
		if (old != null) {
			if (old instanceof PinUiGroup) {
				ArrayList<PinUi> children = ((PinUiGroup) old).children;
				int i = 0, n = children.size(), len;
				for (len = n; i < len; i++) {
					PinUi child = children.get(i);

					if (className.equals(child.getClass().getName())) {
						resolved = child;
						break;
					}
				}
			} else if (className.equals(old.getClass().getName())) {
				resolved = old;
			}
		}
		if (resolved == null) {
			resolved = (PinUi) ReflectUtils.createInstance(className);
		}
		return resolved;
	}

	public static void addPinUI(Fragment fragment, Class<? extends PinUi> clazz) {
		BaseBundle arguments = fragment.getArguments();
		String existing = null;
		if (arguments != null) {
			Object obj = arguments.get("ui");
			if (obj != null) {
				existing = (String) obj;
			}
		}
		String name;
		// A missing or empty value leaves the class name alone. Otherwise MiscUtils builds the
		// result from the existing value and ';', and the class name is appended.
		if (TextUtils.isEmpty(existing)) {
			name = clazz.getName();
		} else {
			name = MiscUtils.builder(existing, ";").append(clazz.getName()).toString();
		}
		CallbackAdapter.setFragmentArguments(fragment, "ui", name);
	}

	public boolean isDead() {
		return mDead;
	}

	public static PinUi create(Fragment fragment, PinUi old) {
		try {
			BaseBundle arguments = fragment.getArguments();
			String className = "";
			if (arguments != null) {
				Object obj = arguments.get("ui");
				if (obj != null) {
					className = (String) obj;
				}
			}
			if (!TextUtils.isEmpty(className)) {
				String[] names = className.split(";");
				// A single name returns that instance directly, without a group around it.
				if (names.length == 1) {
					return resolveByClassName(names[0], old);
				}
				PinUiGroup group = new PinUiGroup();
				// Every lookup uses the same old object, so a name repeated in the list resolves
				// to the same reused child each time an old child matches.
				for (String name : names) {
					PinUi child = resolveByClassName(name, old);
					group.children.add(child);
				}
				return group;
			}
		} catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException | InstantiationException e) {
			// Ignore and exit
		}
		// Reached with null when there are no names or when any reflection step throws.
		return null;
	}

	public static PinUi removeDeadPinUIs(PinUi pinUi) {
		if (pinUi != null) {
			if (pinUi instanceof PinUiGroup) {
				ArrayList<PinUi> children = ((PinUiGroup) pinUi).children;

				// Removal goes through the iterator, which ArrayList requires for removing while
				// iterating.
				Iterator<PinUi> iterator = children.iterator();
				while (iterator.hasNext()) {
					PinUi child = iterator.next();
					if (child.isDead()) {
						iterator.remove();
					}
				}

				// One survivor replaces the group, none gives null, and two or more keep the same
				// group object.
				if (!children.isEmpty()) {
					if (children.size() == 1) {
						pinUi = children.get(0);
					}
				} else {
					pinUi = null;
				}
			} else {
				if (pinUi.isDead()) {
					pinUi = null;
				}
			}
		}
		return pinUi;
	}

	public abstract void onViewCreated(Fragment fragment, View switcher);

	public void onDestroyView() {
	}

	public void onDestroy() {
	}

	/**
	 * Only sets the flag; removeDeadPinUIs does the actual removal later.
	 */
	public void setDead() {
		mDead = true;
	}

	public void onMatch() {
	}

	public void onMismatch() {
	}

	/**
	 * Called once the recovery password has been confirmed.
	 */
	public void onRecoveryPasswordConfirmed() {
	}

	/**
	 * Notifies the PIN UI of the fragment below the given one on the back stack.
	 */
	public static void onRecoveryPasswordConfirmed(Fragment f) {
		// Without a tag the fragment cannot be matched to a back stack entry, and nothing is
		// notified.
		String savedTag = f.getTag();
		Fragment previous = null;
		// Find this fragment's back stack entry and take the one before it
		if (savedTag != null) {
			FragmentManager fm = f.requireActivity().getSupportFragmentManager();
			// Searches from the top of the back stack for the entry named after this fragment's
			// tag. It then steps one entry down and finds that fragment by the entry's name.
			for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
				String tag = fm.getBackStackEntryAt(i).getName();
				if (savedTag.equals(tag)) {
					i--;
					// When the match is the bottom entry, there is no previous fragment.
					if (i >= 0) {
						previous = fm.findFragmentByTag(fm.getBackStackEntryAt(i).getName());
					}
					break;
				}
			}
		}
		// The instanceof test also excludes a null previous.
		if (previous instanceof PinUiRequest) {
			PinUi ui = ((PinUiRequest) previous).pinUi;
			if (ui != null) {
				ui.onRecoveryPasswordConfirmed();
			}
		}
	}
}
