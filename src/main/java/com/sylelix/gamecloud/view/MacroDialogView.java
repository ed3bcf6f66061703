/*
 * Builds the macro dialog, whose buttons act on FloatMenu.back_currbuttontag, the key whose macro
 * is being recorded. Add and remove change that key's step count. Done swaps the key for its macro
 * when steps exist, clears the macro flag, removes this window, shows the item bar again and
 * redraws every button.
 */
package com.sylelix.gamecloud.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.R;

/**
 * The macro dialog: the step count of the key being recorded, and items to add a step, remove
 * one and finish.
 */
public class MacroDialogView extends LinearLayout {
    /**
     * Static, so other code can reach the layout of the dialog made last.
     */
    public static View root;

    public MacroDialogView(Context context) {
        super(context);
        root = View.inflate(context, R.layout.macrodialog_view, null);
        FloatMenu menu = FloatWindowManager.floatMenu;
        root.findViewById(R.id.macro_add).setOnClickListener(v -> menu.macrokeyinc(FloatMenu.back_currbuttontag));
        root.findViewById(R.id.macro_dec).setOnClickListener(v -> menu.macrokeydec(FloatMenu.back_currbuttontag));
        root.findViewById(R.id.macro_done).setOnClickListener(v -> {
            // The macro stands for the key, so the key's own slot is cleared when a macro was made.
            if (menu.macrokeyisnotempty(FloatMenu.back_currbuttontag))
                menu.clearcurrkey24keybit(FloatMenu.back_currbuttontag);
            FloatMenu.macrodis_flag = false;
            // The manager gave this view its own context, so this returns that same manager.
            FloatWindowManager manager = FloatWindowManager.getInstance(context);
            manager.hidemacroDialogView();
            // Brings back the bar that macrohideother hid when recording began.
            manager.showFloatItem(false);
            menu.DisplayAllBtn(true, 0);
        });
        addView(root);
    }
}
