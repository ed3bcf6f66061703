/*
 * Places the app's windows on top of every other app through the WindowManager: a full-screen
 * FloatMenu that draws the key map, the item bar above it, and the setting, confirm and macro
 * dialogs. All of them share one set of layout params (overlay type, not focusable, laid out in
 * screen coordinates) and differ only in size and gravity. showFloatItem(true) has to run first,
 * because it creates floatMenu and floatItem, which the other methods and every click listener
 * use. floatMenu and macrodialogview are static so that views and MainActivity can reach them
 * without holding the manager.
 */
package com.sylelix.gamecloud;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylelix.gamecloud.utils.Utils;
import com.sylelix.gamecloud.view.DialogView;
import com.sylelix.gamecloud.view.FloatMenu;
import com.sylelix.gamecloud.view.MacroDialogView;

/**
 * Lays the overlay and its windows over the screen: the key map (FloatMenu), the item bar, the
 * settings dialog, the confirm dialog and the macro dialog.
 */
public class FloatWindowManager {
    /**
     * Replaced whenever getInstance is called with another context, so it always belongs to the
     * context that asked last.
     */
    private static FloatWindowManager instance;
    public static FloatMenu floatMenu;
    public static MacroDialogView macrodialogview;

    private final Context mContext;
    private final WindowManager windowManager;
    private View floatItem;
    private DialogView dialogView;
    private View customDialogView;

    private FloatWindowManager(Context context) {
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** One instance for the activity that shows the overlay. */
    public static FloatWindowManager getInstance(Context context) {
        // A new context gets a fresh manager whose floatItem and dialogView are unset, so
        // showFloatItem(true) must run on it before hide or show calls; MacroDialogView passes
        // back the context this manager gave it, so it gets this same instance.
        if (instance == null || instance.mContext != context)
            instance = new FloatWindowManager(context);
        return instance;
    }

    /**
     * The same size is used for width and height, so MATCH_PARENT fills the screen and
     * WRAP_CONTENT fits the view; FLAG_NOT_FOCUSABLE leaves key input to the window underneath.
     */
    private WindowManager.LayoutParams params(int size, int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    /**
     * At the start (true) makes the overlay, which draws the key map once it is measured, and the
     * item bar; false only shows the bar again.
     */
    public void showFloatItem(boolean create) {
        if (create) {
            floatMenu = new FloatMenu(mContext);
            // Full screen from the top-left corner, so a button's x and y inside FloatMenu are
            // also its screen position.
            WindowManager.LayoutParams params = params(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT);
            floatMenu.setParams(params);
            windowManager.addView(floatMenu, params);
            // Posting defers the first draw until the overlay has been attached and laid out, so
            // FloatMenu knows its measured size when it places the buttons.
            floatMenu.post(() -> floatMenu.DisplayAllBtn(true, 0));

            floatItem = View.inflate(mContext, R.layout.float_item, null);
            // New empties the key map and then redraws at once, so the removed buttons disappear
            // without another touch.
            floatItem.findViewById(R.id.item_new).setOnClickListener(v -> {
                floatMenu.NewPress();
                floatMenu.DisplayAllBtn(true, 0);
            });
            floatItem.findViewById(R.id.item_save).setOnClickListener(v -> floatMenu.SavePress());
            floatItem.findViewById(R.id.item_delete).setOnClickListener(v -> {
                // Switches delete mode for every later button click; the item's background shows
                // whether it is on, and resource 0 removes the background again.
                Utils.delete_en = !Utils.delete_en;
                v.setBackgroundResource(Utils.delete_en ? R.color.itemactive : 0);
            });
            windowManager.addView(floatItem, params(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        // With create false this depends on the bar that an earlier create call added.
        floatItem.setVisibility(View.VISIBLE);
    }

    public void hideFloatItem() {
        floatItem.setVisibility(View.GONE);
    }

    public void showSettingDialogView(int mode) {
        // Removing any open dialog first keeps at most one setting dialog on screen.
        hideSettingDialogView();
        dialogView = new DialogView(mContext, mode);
        dialogView.setIsShowing(true);
        windowManager.addView(dialogView, params(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Closing the dialog lets a click on the same button open it again. */
    public void hideSettingDialogView() {
        if (dialogView != null) {
            dialogView.setIsShowing(false);
            windowManager.removeView(dialogView);
            dialogView = null;
        }
        // Cleared even when no dialog was open, so the next click on any button opens its dialog.
        FloatMenu.display_btn_tag = 0;
    }

    /** Asks to confirm text; OK of type 0x02 saves the preset to the handle. */
    public void showcutomDialogView(String text, int type, int n) {
        // Every call inflates a new view, and the field holds only the newest one, which is the
        // one both buttons remove.
        customDialogView = View.inflate(mContext, R.layout.customdialog_view, null);
        ((TextView) customDialogView.findViewById(R.id.custom_text)).setText(text);
        customDialogView.findViewById(R.id.custom_okbtn).setOnClickListener(v -> {
            // The confirm window is removed before SavePressStart begins sending the preset.
            windowManager.removeView(customDialogView);
            // Any other type just closes the window.
            if (type == 0x02)
                floatMenu.SavePressStart();
        });
        customDialogView.findViewById(R.id.custom_cancelbtn).setOnClickListener(v -> windowManager.removeView(customDialogView));
        windowManager.addView(customDialogView, params(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Hides the other windows while a macro is edited. */
    public void macrohideother() {
        hideSettingDialogView();
        hideFloatItem();
    }

    public void showmacroDialogView() {
        // Kept in a static field so that other views and code can reach the macro dialog that is
        // currently shown.
        macrodialogview = new MacroDialogView(mContext);
        windowManager.addView(macrodialogview, params(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void hidemacroDialogView() {
        // Removes the view made by the last showmacroDialogView call, so each call to this must
        // follow one show.
        windowManager.removeView(macrodialogview);
    }
}
