/*
 * Runs the main screen. Drawer navigation items and the toolbar's FAQ item both go to
 * onMenuItemSelected, which either toggles the lock, opens the store page or shares the app, or
 * pushes the settings, web view, night mode or FAQ fragment through CallbackAdapter. onViewCreated
 * wires the drawer toggle, the header icon and the lock row title, and onBackPressed closes an
 * open drawer before anything else. As a ContentHost, it shows messages through the shared
 * DialogManager, marks stored message entries in savePattern and refreshes the version label when
 * selectChip is called.
 */
package raldezo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.list.BackPressListener;
import ads.list.ContentHost;
import ads.list.DialogManager;

import app.audio.AudioException;

import prefs.AppPrefs;

import app.ui.ActionClickListener;
import app.ui.UiHelper;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.gms.internal.measurement.MiscUtils;
import com.google.android.material.navigation.NavigationView;

import data.MessageStore;

import app.bridge.CallbackAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import raldezo.app.LockerApp;
import raldezo.door.app.AppActivity;

import qt.door.R;

import services.AppServices;

public class MainDrawerFragment extends Fragment implements NavigationView.OnNavigationItemSelectedListener, BackPressListener, MenuProvider, ContentHost {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the view does not
     * exist.
     */
    public DrawerLayout drawerLayout;

    /**
     * Dispatches by item id. Drawer items use string resource ids, while 1 is the FAQ item added
     * in onCreateMenu.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Assumes the fragment is attached to an AppActivity; the cast throws otherwise.
        AppActivity host = (AppActivity) getActivity();
        int itemId = item.getItemId();
        if (itemId == R.string.kq) {
            String lockCode = AppPrefs.getString(host, "mm", null);
            // While the lock is off, the row turns it on again.
            // When mm is stored, a pin fragment (code 32) is shown first; without it, the locked
            // state is cleared directly.
            if (!LockerApp.get(host).isLockOn())
                host.setLockedState(true);
            else if (lockCode != null) {
                FragmentManager fm = host.getSupportFragmentManager();
                // This branch leaves the locked state as it is, so the title refreshed below keeps
                // its current text until something else changes the lock.
                new CallbackAdapter(fm).addFragment(false, host.createPinFragment(32));
            }
            else
                host.setLockedState(false);
            // Refreshes the row title after any branch so it names the next action. requireView
            // throws if the view is already gone.
            showLockTitle(requireView());
        }
        else if (itemId == R.string.ar)
            AppUtils.openStorePage(host, host.getPackageName());
        else if (itemId == R.string.sf)
            new CallbackAdapter(host.getSupportFragmentManager()).addFragment(false, new SettingsFragment());
        else if (itemId == R.string.pp)
            new CallbackAdapter(host.getSupportFragmentManager()).addFragment(false, new WebViewFragment(), "u", getString(R.string.pl));
        else if (itemId == R.string.ah) {
            String appName = host.getString(R.string.app_name);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            String text = app.adsignals.GalleryUtils.getRemoteConfigString("ahm");
            // Remote text takes priority. If it is empty, the local caption is used, and if that
            // is also empty, only the app name followed by AppUtils.storeLink of the package name.
            if (TextUtils.isEmpty(text)) {
                String caption = host.getString(R.string.ahm);
                // Worked example: with app name A and an empty caption, the text is "A: " followed
                // by the store link. With caption C, it is "A: C " followed by the link.
                text = TextUtils.isEmpty(caption) ? MiscUtils.builder(appName, ": ").append(AppUtils.storeLink(host.getPackageName())).toString()
                        : (appName + ": " + caption + " " + AppUtils.storeLink(host.getPackageName()));
            }
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.putExtra("android.intent.extra.SUBJECT", host.getString(R.string.ahs, appName));

            // Wrapping the intent in a chooser makes the system show a share picker titled with
            // R.string.aht every time, instead of using a remembered default.
            host.startActivity(intent = Intent.createChooser(intent, host.getString(R.string.aht, appName)));
        }
        else if (itemId == R.string.dn)
            new CallbackAdapter(host.getSupportFragmentManager()).addFragment(false, new NightModeFragment());
        else if (itemId == 1)
            new CallbackAdapter(host.getSupportFragmentManager()).addFragment(false, new FaqFragment());
        // Returns true for every id, including ids that no branch handles, so the event always
        // counts as consumed.
        return true;
    }

    /**
     * Delegates to the app-wide DialogManager held by AppServices.instance and passes this
     * fragment as the host of the message.
     */
    public void showMessage(Spanned nick, String body) {
        AppServices app = AppServices.instance;
        DialogManager dialogManager = (DialogManager) app.dialogManager;
        dialogManager.showMessage (this, nick, body);
    }

    /**
     * Finds the stored message entry keyed by from, sets its "s" field to 2, saves the array back
     * and logs an AudioException tagged with from. JSON errors are swallowed. Whether or not an
     * entry was found, the saved email is then cleared and Boolean.FALSE is stored with "iea"
     * through AppPrefs.putValue.
     */
    @Override
    public void savePattern(String from) {
        FragmentActivity host = requireActivity();
        try {
            JSONArray signals = MessageStore.load(host);
            JSONObject entry = MessageStore.find(signals, from);
            if (entry != null) {
                entry.put("s", 2);
                MessageStore.save(host, signals);
                logging.Logger.logException( new AudioException(), host, "e", from );
            }
        } catch (JSONException ignored) {
        }
        AppPrefs.saveEmail(host, null);
        AppPrefs.putValue(host, "4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe", "iea", Boolean.FALSE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = UiHelper.inflateToolbarPage( this, inflater, container, R.layout.dw, R.layout.dwm, R.string.app_name, this );
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DrawerLayout drawerLayout = view.findViewById(R.id.drawer);
        this.drawerLayout = drawerLayout;
        FragmentActivity activity = requireActivity();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The two zeros are the string resource ids for the open and close accessibility
        // descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, 0, 0);
        drawerLayout.addDrawerListener(toggle);

        // sync the toggle with the current drawer state
        toggle.syncState();

        NavigationView nav = view.findViewById(R.id.nav);
        // The header at index 0 is cast to ImageView, so the navigation header has to be a bare
        // ImageView.
        ImageView icon = (ImageView) nav.getHeaderView(0);
        Context context = nav.getContext();
        Drawable drawable = null;
        try {
            // If the package lookup fails, drawable stays null and setImageDrawable clears the
            // icon.
            drawable = context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        icon.setImageDrawable(drawable);
        nav.setNavigationItemSelectedListener(this);
        showLockTitle(view);

        View v = view.findViewById(R.id.fab);
        v.setOnClickListener(new ActionClickListener(5));
    }

    /** The lock row's title says what choosing it does: turn the lock off, or on again. */
    final void showLockTitle(View view) {
        // The lock row is found by R.string.kq used as its item id, the same id that
        // onMenuItemSelected checks.
        MenuItem row = ((NavigationView) view.findViewById(R.id.nav)).getMenu().findItem(R.string.kq);
        row.setTitle(LockerApp.get(view.getContext()).isLockOn() ? R.string.kq : R.string.kq_on);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer selections share a handler with the toolbar menu. The drawer is not closed here.
        onMenuItemSelected (item);
        return true;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        // Adds the item with group 0, id 1 and order 0. Id 1 is the value onMenuItemSelected
        // matches to open FaqFragment.
        menu.add(0, 1, 0, "FAQ").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onPrepareMenu (Menu menu) {
    }

    @Override
    public void onMenuClosed (Menu menu) {
    }

    /**
     * Does nothing when the view is gone or when no child of the list's first row carries the tag
     * "ir". It assumes android.R.id.list exists and that its first child is a LinearLayout.
     */
    public final void updateVersionText() {
        View view = getView();
        if (view != null) {
            ViewGroup list = view.findViewById(android.R.id.list);
            LinearLayout rows = (LinearLayout) list.getChildAt(0);
            TextView label = (TextView) UiHelper.findChildByTag(rows, "ir", false);
            if (label != null)
                label.setText(app.media.AppInfo.getVersionText(view.getContext()));
        }
    }

    @Override
    public void selectChip(String text) {
        // The chip text is ignored; the call only refreshes the version label.
        updateVersionText();
    }

    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only when the start drawer is open. Otherwise it returns false
        // so the host handles the press.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    /**
     * Clears drawerLayout along with the view, so onBackPressed must not run until onViewCreated sets it
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        drawerLayout = null;
    }
}
