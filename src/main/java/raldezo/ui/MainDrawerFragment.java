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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.i0_2;

import ads.list.BackPressListener;
import ads.list.ContentHost;
import ads.list.DialogManager;

import app.audio.AudioException;

import prefs.AccountUtils;

import app.ui.ActionClickListener;
import app.ui.UiHelper;

import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.s5_2;
import com.google.android.material.navigation.NavigationView;

import data.ReflectUtils;

import app.bridge.CallbackAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pages.NavItemFragment;

import raldezo.app.AppActivity;
import raldezo.app.LockerApp;

import qt.door.R;

import services.AppServices;

/**
 * Main screen with a navigation drawer. Its menu opens other screens, shares the app, or clears
 * the locked state.
 */
public class MainDrawerFragment extends androidx.fragment.app.r_2 implements l8.e_2, BackPressListener, r0.l_2, ContentHost {
    public DrawerLayout drawerLayout;

    /**
     * Dispatches by item id. Drawer items use string resource ids, while 1 is the FAQ item added
     * in D.
     */
    public final void onMenuItemSelected(MenuItem item) {
        AppActivity host = (AppActivity) N();
        int itemId = item.getItemId();
        if (itemId == R.string.kq) {
            LockerApp.getAppDynamic(host);
            String mm = AccountUtils.getString(host, "mm", null);
            // When mm is stored, a pin fragment (code 32) is shown first; without it, the locked
            // state is cleared directly.
            if (mm != null) {
                i0_2 fm = host.h();
                new CallbackAdapter(fm).addFragment(false, host.createPinFragment(32));
            }
            else
                host.setLockedState(false);
        }
        else if (itemId == R.string.ar)
            h3_2.v(host, host.getPackageName());
        else if (itemId == R.string.sf)
            new CallbackAdapter(host.h()).addFragment(false, new NavItemFragment());
        else if (itemId == R.string.pp)
            new CallbackAdapter(host.h()).addFragment(false, new WebViewFragment(), "u", U(R.string.pl));
        else if (itemId == R.string.ah) {
            String appName = host.getString(R.string.app_name);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            String text = app.adsignals.AnimationUtils.getRemoteConfigString("ahm");
            // Remote text takes priority. If it is empty, the local caption is used, and if that
            // is also empty, only the app name followed by h3_2.b of the package name.
            if (TextUtils.isEmpty(text)) {
                String caption = host.getString(R.string.ahm);
                text = TextUtils.isEmpty(caption) ? s5_2.w(appName, ": ").append(h3_2.b(host.getPackageName())).toString()
                        : (appName + ": " + caption + " " + h3_2.b(host.getPackageName()));
            }
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.putExtra("android.intent.extra.SUBJECT", host.getString(R.string.ahs, appName));

            // Wrapping the intent in a chooser lets the user pick the target app each time.
            host.startActivity(intent = Intent.createChooser(intent, host.getString(R.string.aht, appName)));
        }
        else if (itemId == R.string.dn)
            new CallbackAdapter(host.h()).addFragment(false, new NightModeFragment());
        else if (itemId == 1)
            new CallbackAdapter(host.h()).addFragment(false, new FaqFragment());
    }

    @Override
    public void showMessage(Spanned nick, String body) {
        AppServices app = AppServices.instance;
        DialogManager mm = (DialogManager) app.dialogManager;
        mm.showMessage (this, nick, body);
    }

    @Override
    public void markAsRead(String from) {
        // A missing entry or a JSON error is skipped, but the email and the flag below are reset
        // in every case.
        g.k_2 host = s0();
        try {
            JSONArray signals = ReflectUtils.load(host);
            JSONObject jo = ReflectUtils.find(signals, from);
            if (jo != null) {
                // Marks the entry with s set to 2 and saves the whole array back. The crash report
                // is logged only when an entry was found.
                jo.put("s", 2);
                ReflectUtils.save(host, signals);
                logging.Logger.logException( new AudioException(), host, "e", from );
            }
        } catch (JSONException ignored) {
        }
        AccountUtils.saveEmail(host, null);
        AccountUtils.putValue(host, "4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe", "iea", Boolean.FALSE);
    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container) {
        View v = UiHelper.inflateToolbarPage( this, inflater, container, R.layout.dw, R.layout.dwm, R.string.app_name, this );
        return v;
    }

    @Override
    public void o0(View view, Bundle savedInstanceState) {
        DrawerLayout drawerLayout = view.findViewById(R.id.drawer);
        this.drawerLayout = drawerLayout;
        g.k_2 ctx = s0();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        g.c_2 btn = new g.c_2(ctx, drawerLayout, toolbar);
        drawerLayout.a(btn);

        // sync the toggle with the current drawer state
        DrawerLayout toggleDrawer = btn.b;
        View start = toggleDrawer.f(Gravity.START);
        if (start != null && DrawerLayout.n(start))
            btn.d(1.0F);
        else
            btn.d(0.0F);
        start = toggleDrawer.f(Gravity.START);
        if (start != null)
            DrawerLayout.n(start);
        g.a_2 delegate = btn.a;
        // The warning is logged at most once, because btn.d is set right after it.
        if (!btn.d && !delegate.l()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            btn.d = true;
        }
        delegate.u(btn.c, 0);

        NavigationView nav = view.findViewById(R.id.nav);
        // Assumes the header's first child is an ImageView; it receives the app icon.
        ImageView icon = (ImageView) nav.A.t.getChildAt(0);
        Context context = nav.getContext();
        Drawable drawable = null;
        // If the package lookup fails, drawable stays null and the image is cleared.
        try {
            drawable = context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        icon.setImageDrawable(drawable);
        nav.setNavigationItemSelectedListener(this);

        View v = view.findViewById(R.id.fab);
        v.setOnClickListener(new ActionClickListener(5));
    }

    /**
     * Returns true for every item, so every selection counts as handled.
     */
    @Override
    public boolean l(MenuItem item) {
        onMenuItemSelected (item);
        return true;
    }

    @Override
    public void D(Menu menu, MenuInflater inflater) {
        // Id 1 is what onMenuItemSelected matches for FAQ, so it must not collide with the string
        // ids used by the drawer items.
        menu.add(0, 1, 0, "FAQ").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void C (Menu menu) {
    }

    @Override
    public void F (Menu menu) {
    }

    /**
     * Does nothing while the view is absent. Otherwise it assumes the list's first child is a
     * LinearLayout holding the child found by the key ir.
     */
    public final void updateVersionText() {
        View v = W;
        if (v != null) {
            ViewGroup list = v.findViewById(android.R.id.list);
            LinearLayout ll = (LinearLayout) list.getChildAt(0);
            TextView label = (TextView) UiHelper.findChildByTag(ll, "ir", false);
            if (label != null)
                label.setText(app.media.AnimationUtils.getVersionText(v.getContext()));
        }
    }

    @Override
    public void onLabelUpdated(String text) {
        updateVersionText();
    }

    @Override
    public void onResumeAction() {
        ((DialogManager) AppServices.instance.dialogManager).resume();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * An open start drawer consumes Back and is closed here; otherwise Back passes on.
     */
    @Override
    public boolean onBackPressed() {
        DrawerLayout drawer = drawerLayout;
        View start = drawer.f(Gravity.START);
        if (start != null && DrawerLayout.n(start)) {
            drawer.d();
            return true;
        }
        return false;
    }

    /**
     * Clears drawerLayout along with the view, so onBackPressed must not run until o0 sets it
     * again.
     */
    @Override
    public void g0() {
        U = true;
        drawerLayout = null;
    }
}
