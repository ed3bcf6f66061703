package com.sylelix.gamecloud.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.MyAppclication;
import com.sylelix.gamecloud.R;
import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyBitInfo;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.utils.MacroFun;
import com.sylelix.gamecloud.utils.SpUtil;
import com.sylelix.gamecloud.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay that shows the key map. Holds its key and macro buffers in static fields, so every
 * FloatMenu instance reads and edits the same buffers.
 */
public class FloatMenu extends LinearLayout {

    /**
     * 当前选定显示设置界面的按钮 tag
     */
    public static int display_btn_tag=0;
    /**
     * 当前按钮的 tag，键码 * 0x10000 + point 序号
     */
    public static int currmacrobuttontag = 0;//当前的宏按钮
    /**
     * Holds the mode of the last dialog built by disselectview. Each call overwrites it.
     */
    public static int selecttable_mode = 0;
    /**
     * Holds 1 after disrockersetview opens a rocker in speed mode and 0 otherwise.
     * SaveRockerViewInfo stores this value as the new rocker type, so a save always uses the type
     * the last rocker dialog was opened with.
     */
    public static int rockerset_type = 0;
    /**
     * Holds the radio-group child index after remapping, not the event code passed in.
     */
    public int selecttable_slectrow=0;
    /**
     * 当前按钮的键码 (tag / 0x10000 取低 8 位)
     * Set to the full tag on every click.
     */
    public static int back_currbuttontag = 0;  //返回的切换按钮

    /**
     * Shared by all menus: the key settings and macros being edited live in these static buffers.
     * The key layout buffer is created once with the class and never replaced.
     */
    public static KeyBitInfo buff_keybitinfo =new KeyBitInfo();
    /**
     * One slot per field k1..k24 of buff_keybitinfo. The slots stay null until a method that walks
     * the keys, such as SearchKeyValue or NewPress, fills them from k1..k24.
     */
    public static KeyInfo buff_keybit_allkey[] = new KeyInfo[24];
    /**
     * 缓存  macro
     */
    public static MacroFun buff_macro = new MacroFun();

    /**
     * 默认菜单按键
     * Holds every button view placed in layout. ClearAllBtn empties both together so tag lookups
     * never find views that are no longer shown.
     */
    public static List<DragViewGroup> drags =new ArrayList<>();

    /**
     * Index in drags of the view that SearchTag last found. ChangeBtnSequence moves that view to
     * the end of drags and points btn_index at its new last position, so the value only means
     * something right after a successful SearchTag.
     */
    public static int btn_index = 0;

    /**
     * 按键布局
     */
    public static RelativeLayout layout;
    /**
     * Used for views, toasts and FloatWindowManager lookups. The constructor casts it to Activity,
     * so it must be one.
     */
    private Context mContext;
    /**
     * The inflated activity_floatmenu view, added as this layout's only child. Its R.id.layout
     * child becomes the static layout that every button is added to.
     */
    private View root;
    private WindowManager.LayoutParams mParams = null;
    private WindowManager windowManager = null;

    /**
     * Static switch read at the very top of BLEReceiveData. No method in this class changes it.
     */
    public static boolean macrodis_flag =false;
    /**
     * Receives the last measured width and height in onMeasure. Device_isLand compares them, so
     * orientation checks follow the most recent measure pass.
     */
    private MyAppclication myAppclication;
    /**
     * Creates the overlay. It inflates the content, points the static layout field at this
     * instance's container and calls buff_macro.Init(). Because layout is static, buttons created
     * by any instance afterwards land in the view of the most recently built menu. A Context that
     * is not an Activity fails the cast to Activity with a ClassCastException before the content
     * is inflated.
     */
    public FloatMenu(Context context) {
        super(context);

        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        myAppclication=(MyAppclication)((Activity)mContext).getApplication();


        root = View.inflate(context, R.layout.activity_floatmenu, null);
        // Assigning a static field here means an older FloatMenu loses its container for later
        // CreateButton and ClearAllBtn calls.
        layout=root.findViewById(R.id.layout);

        this.addView(root);

        // Runs on every construction, and always on the one shared macro buffer that other
        // instances also edit.
        buff_macro.Init();
    }


    /**
     * Stores the sizes offered by the parent's measure specs into the application object after the
     * normal measure pass. Device_isLand reads these stored values, so every orientation decision
     * in this class follows the last onMeasure call.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The sizes come from the incoming specs, not from getMeasuredWidth, so they reflect the
        // space the parent offered.
        myAppclication.setWidth(MeasureSpec.getSize(widthMeasureSpec));
        myAppclication.setHeight(MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * Makes the label view for one macro point: a bold italic TextView with img_id as its
     * background and macro_id as its text, aligned to the bottom right. The text size and padding
     * are integer fractions of Utils.dis_size, so dis_size 140 gives text size 20, right padding
     * 35 and bottom padding 7. The view is fixed to a dis_size square, so dis_size must hold the
     * wanted size before any button is created.
     */
    public View initmacroBtnView(int img_id,int macro_id) {
        TextView t = new TextView(mContext);

        t.setTypeface(null, Typeface.BOLD_ITALIC);

        // macro_id is shown as given, and CreateMacroButton passes the 1-based point number.
        t.setText(Integer.toString(macro_id));
        t.setTextColor(mContext.getColor(R.color.macrowhite));
        t.setTextSize(Utils.dis_size/7);
        t.setPadding(0,0, Utils.dis_size/4, Utils.dis_size/20);
        t.setGravity(Gravity.RIGHT|Gravity.BOTTOM);


        t.setBackground(mContext.getDrawable(img_id));

        // LayoutParams here is LinearLayout.LayoutParams, inherited through the class. The
        // WRAP_CONTENT values are overwritten at once with the fixed square size.
        LayoutParams iconP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconP.width=Utils.dis_size;
        iconP.height = Utils.dis_size;
        t.setLayoutParams(iconP);
        return t;
    }

    /**
     * Makes the plain icon for a key button: an ImageView with img_id as its background, fixed to
     * a Utils.dis_size square like the macro label. ChangeTagImage also uses it to stack a new
     * picture onto a button that already exists.
     */
    public View initBtnView(int img_id) {
        final ImageView iv = new ImageView(mContext);
        iv.setBackground(mContext.getDrawable(img_id));

        LayoutParams iconP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconP.width=Utils.dis_size;
        iconP.height = Utils.dis_size;
        iv.setLayoutParams(iconP);
        return iv;
    }


    /**
     * Reports landscape only when the stored width is strictly greater than the stored height.
     * Equal sizes, including both being 0 before any measure, count as portrait.
     */
    public boolean Device_isLand(){
        if(myAppclication.getWidth()>myAppclication.getHeight()) {
            return true;
        }
        else
            return false;
    }

    /**
     * Finds a key slot by code. It first reloads buff_keybit_allkey from k1..k24, so the array
     * holds the very objects inside buff_keybitinfo, then returns the first slot whose key_id low
     * byte equals key_id. The argument itself is not masked, so any value above 0xff never matches
     * and gives null. Empty slots hold key_id 0, so a search for 0 returns the first free slot
     * whenever one exists.
     */
    public static KeyInfo SearchKeyValue(int key_id){

        buff_keybit_allkey[0]=buff_keybitinfo.k1;
        buff_keybit_allkey[1]=buff_keybitinfo.k2;
        buff_keybit_allkey[2]=buff_keybitinfo.k3;
        buff_keybit_allkey[3]=buff_keybitinfo.k4;
        buff_keybit_allkey[4]=buff_keybitinfo.k5;
        buff_keybit_allkey[5]=buff_keybitinfo.k6;
        buff_keybit_allkey[6]=buff_keybitinfo.k7;
        buff_keybit_allkey[7]=buff_keybitinfo.k8;
        buff_keybit_allkey[8]=buff_keybitinfo.k9;
        buff_keybit_allkey[9]=buff_keybitinfo.k10;
        buff_keybit_allkey[10]=buff_keybitinfo.k11;
        buff_keybit_allkey[11]=buff_keybitinfo.k12;
        buff_keybit_allkey[12]=buff_keybitinfo.k13;
        buff_keybit_allkey[13]=buff_keybitinfo.k14;
        buff_keybit_allkey[14]=buff_keybitinfo.k15;
        buff_keybit_allkey[15]=buff_keybitinfo.k16;
        buff_keybit_allkey[16]=buff_keybitinfo.k17;
        buff_keybit_allkey[17]=buff_keybitinfo.k18;
        buff_keybit_allkey[18]=buff_keybitinfo.k19;
        buff_keybit_allkey[19]=buff_keybitinfo.k20;
        buff_keybit_allkey[20]=buff_keybitinfo.k21;
        buff_keybit_allkey[21]=buff_keybitinfo.k22;
        buff_keybit_allkey[22]=buff_keybitinfo.k23;
        buff_keybit_allkey[23]=buff_keybitinfo.k24;

        // The scan does not stop at empty slots, so a code stored after a freed slot is still
        // found.
        for(int i = 0; i< 24; i++){
            if((buff_keybit_allkey[i].key_id &0xff)==key_id)
                return  buff_keybit_allkey[i];
        }
        return null;
    }

     /**
      * Removes the views of a key's secondary buttons and leaves its main button in place. A view
      * whose tag is above 0xff and shares the low byte with tag is the second point of a pair,
      * such as 0x1A6 for 0xA6. With gamehandle_ver 1 it also removes macro point views whose tag
      * divided by 65536 has that low byte. Tags of 0xff and below are never removed here, because
      * DisplayAllBtn redraws the main button through CreateButton, which replaces that view
      * itself.
      */
     public void DeleteSecodeTag_dis(int tag){
         for(int i = 0; i< drags.size(); i++){
             View b = drags.get(i);
             // CreateButton and CreateMacroButton both set an Integer tag, so this cast holds for
             // every view they add.
             if((int)b.getTag()>0xff) {
                 if ((((int) b.getTag() & 0xff) == (tag & 0xff))) {
                     drags.remove(i);
                     layout.removeView(b);
                     // The list shrank under the cursor, so stepping back makes the next pass
                     // examine the element that moved into index i.
                     i--;
                 }
                 else if(MainActivity.gamehandle_ver==1){
                     int keyvalue = (int) b.getTag();
                     if(keyvalue>65536){
                         keyvalue = keyvalue /65536;
                         if ((( keyvalue& 0xff) == (tag & 0xff))) {
                             drags.remove(i);
                             layout.removeView(b);
                             i--;
                         }
                     }
                 }
             }
         }
    }

     /**
      * Removes every view of one key: macro point views are matched by the part of the tag above
      * 16 bits, and all other views by the low byte. For tag 0xA6 this removes 0xA6, 0x1A6 and
      * 0xA60000 up to 0xA6001F. Only views are removed and the table data stays, which is why
      * DeleteTag calls this first and then clears the slots itself.
      */
     public void DeleteTag_dis(int tag){
         for(int i = 0; i< drags.size(); i++){
             View b = drags.get(i);
             int keyvalue = (int) b.getTag();
             // Tag 65536 itself, key 1 with point 0, is not above the bound, so it is matched by
             // its low byte 0 in the branch below.
             if(keyvalue>65536){
                 keyvalue = keyvalue /65536;
                 if ((( keyvalue& 0xff) == (tag & 0xff))) {
                     drags.remove(i);
                     layout.removeView(b);
                     i--;
                 }
             }
             else if((((int) b.getTag() & 0xff) == (tag & 0xff))) {
                 drags.remove(i);
                 layout.removeView(b);
                 i--;
             }
         }
    }

     /**
      * Deletes a key from both the screen and the table. DeleteTag_dis removes the views first,
      * using the tag as given, and only then is a macro tag reduced to its key code. Tags 254 and
      * 253 reset the left or right rocker to type 2 at 0,0 with para 0, the state that
      * DisplayAllBtn does not draw and AllBtnSaveCoordinate does not scale. Any other code zeroes
      * every slot whose key_id low byte matches, which frees those slots for AddNewBtnTag.
      */
     public void DeleteTag(int tag){

        DeleteTag_dis(tag);
        // For example, 0xA60003 becomes 0xA6. Tag 0x1A6 is not above 65536, so it keeps its value,
        // and the low-byte compares below still match key 0xA6.
        if(tag>65536)
            tag =tag /65536;
         if(tag== 254){
            buff_keybitinfo.l_rocker_type= 2;
            buff_keybitinfo.l_rocker_x= 0;
            buff_keybitinfo.l_rocker_y= 0;
            buff_keybitinfo.l_rocker_para= 0;
        }
        else if(tag== 253){
            buff_keybitinfo.r_rocker_type= 2;
            buff_keybitinfo.r_rocker_x= 0;
            buff_keybitinfo.r_rocker_y= 0;
            buff_keybitinfo.r_rocker_para= 0;
         }
         else{
            buff_keybit_allkey[0] = buff_keybitinfo.k1;
            buff_keybit_allkey[1]= buff_keybitinfo.k2;
            buff_keybit_allkey[2]= buff_keybitinfo.k3;
            buff_keybit_allkey[3]= buff_keybitinfo.k4;
            buff_keybit_allkey[4]= buff_keybitinfo.k5;
            buff_keybit_allkey[5]= buff_keybitinfo.k6;
            buff_keybit_allkey[6]= buff_keybitinfo.k7;
            buff_keybit_allkey[7]= buff_keybitinfo.k8;
            buff_keybit_allkey[8]= buff_keybitinfo.k9;
            buff_keybit_allkey[9]= buff_keybitinfo.k10;
            buff_keybit_allkey[10]= buff_keybitinfo.k11;
            buff_keybit_allkey[11]= buff_keybitinfo.k12;
            buff_keybit_allkey[12]= buff_keybitinfo.k13;
            buff_keybit_allkey[13]= buff_keybitinfo.k14;
            buff_keybit_allkey[14]= buff_keybitinfo.k15;
            buff_keybit_allkey[15]= buff_keybitinfo.k16;
            buff_keybit_allkey[16]= buff_keybitinfo.k17;
            buff_keybit_allkey[17]= buff_keybitinfo.k18;
            buff_keybit_allkey[18]= buff_keybitinfo.k19;
            buff_keybit_allkey[19]= buff_keybitinfo.k20;
            buff_keybit_allkey[20]= buff_keybitinfo.k21;
            buff_keybit_allkey[21]= buff_keybitinfo.k22;
            buff_keybit_allkey[22]= buff_keybitinfo.k23;
            buff_keybit_allkey[23]= buff_keybitinfo.k24;

            // There is no break, so duplicate slots with the same low byte are all cleared. A zero
            // key_id is what AddNewBtnTag and MarcoToOtherKey look for as a free slot.
            for(int i = 0; i< 24; i++){
                if((buff_keybit_allkey[i].key_id &0xff)== (tag &0xff)) {
                    buff_keybit_allkey[i].key_id = 0;
                    buff_keybit_allkey[i].para = 0;
                    buff_keybit_allkey[i].type = 0;
                    buff_keybit_allkey[i].x = 0;
                    buff_keybit_allkey[i].y = 0;
                }
            }
        }
    }

    /**
     * Turns the macro of a key into a regular key entry of type 14. If a slot already holds the
     * code, or no slot is free, the table does not change, and only the full-table case shows a
     * toast and returns true. Otherwise the first empty slot gets the code, and its x and y are
     * taken from point 0 of that key's macro through getmacropointdata. getmacropointdata yields 0
     * when the key has no macro.
     */
    public boolean MarcoToOtherKey(int tag) {
        boolean over_flag = false;
        // Stored key ids are written through (byte) casts, so the byte form of the tag is what
        // compares equal. 0xA6 becomes -90 here and matches a slot written as (byte)0xA6.
        byte exist_tag =(byte)(tag & 0xff);
        boolean indexflag = false;
        int index = 0;

        buff_keybit_allkey[0] = buff_keybitinfo.k1;
        buff_keybit_allkey[1] = buff_keybitinfo.k2;
        buff_keybit_allkey[2] = buff_keybitinfo.k3;
        buff_keybit_allkey[3] = buff_keybitinfo.k4;
        buff_keybit_allkey[4] = buff_keybitinfo.k5;
        buff_keybit_allkey[5] = buff_keybitinfo.k6;
        buff_keybit_allkey[6] = buff_keybitinfo.k7;
        buff_keybit_allkey[7] = buff_keybitinfo.k8;
        buff_keybit_allkey[8] = buff_keybitinfo.k9;
        buff_keybit_allkey[9] = buff_keybitinfo.k10;
        buff_keybit_allkey[10] = buff_keybitinfo.k11;
        buff_keybit_allkey[11] = buff_keybitinfo.k12;
        buff_keybit_allkey[12] = buff_keybitinfo.k13;
        buff_keybit_allkey[13] = buff_keybitinfo.k14;
        buff_keybit_allkey[14] = buff_keybitinfo.k15;
        buff_keybit_allkey[15] = buff_keybitinfo.k16;
        buff_keybit_allkey[16] = buff_keybitinfo.k17;
        buff_keybit_allkey[17] = buff_keybitinfo.k18;
        buff_keybit_allkey[18] = buff_keybitinfo.k19;
        buff_keybit_allkey[19] = buff_keybitinfo.k20;
        buff_keybit_allkey[20] = buff_keybitinfo.k21;
        buff_keybit_allkey[21] = buff_keybitinfo.k22;
        buff_keybit_allkey[22] = buff_keybitinfo.k23;
        buff_keybit_allkey[23] = buff_keybitinfo.k24;


        for (int i = 0; i < 24; i++) {
            if (buff_keybit_allkey[i].key_id == (exist_tag)) {
                return false;
            }
        }
        // The first slot with key_id 0 is taken, and index ends at 24 when there is none.
        for (index = 0; index < 24; index++) {
            if ((buff_keybit_allkey[index].key_id == 0)) {
                break;
            }
        }
        if (index == 24)
            indexflag = false;
        else
            indexflag = true;
        if(!indexflag){
            over_flag=true;
            Utils.MyToast(mContext, SpUtil.getStringByLocale(R.string.Buttonaddhasreachedtheupperlimit,MyAppclication.MyAppclication_Locale));
        }
        else {
            buff_keybit_allkey[index].key_id = exist_tag;
            buff_keybit_allkey[index].type =14;
            // getmacropointdata returns x sign-extended. The mask and the short cast keep exactly
            // the same 16 bits.
            buff_keybit_allkey[index].x = (short) (getmacropointdata(tag,0,0)&0xffff);
            buff_keybit_allkey[index].y = (short) (getmacropointdata(tag,0,1)&0xffff);
        }

        return  over_flag;
    }

     /**
      * Reserves a table slot for a tag before CreateButton draws it, and returns true only when
      * the table is full, in which case CreateButton draws nothing. Codes 253 and 254 change only
      * the rocker records: an unset rocker (type 2) becomes the right rocker with type 1 and para
      * 2, or the left rocker with type 0 and para 200. A code already present, or the combination
      * key when init_flag is false, returns false with no change. Otherwise the first free slot
      * gets the low byte of tag and type 7 for odd codes or the combination key, and type 1 for
      * the rest.
      */
     public boolean AddNewBtnTag(int tag,boolean init_flag) {
        boolean over_flag = false;

         // With init_flag false, CreateButton can draw the combination icon without adding a slot.
         // SelectViewSetDataSave passes true so that the key can still get a slot of its own.
         if (!init_flag && (buff_keybitinfo.comb_key &0xff)==tag) {
             return false;
         }

         if(tag==253){
             if(buff_keybitinfo.r_rocker_type== 2) {
                 buff_keybitinfo.r_rocker_type = 1;
                 buff_keybitinfo.r_rocker_para = 2;
             }
            return  false;
        }
        else if(tag==254){
             if(buff_keybitinfo.l_rocker_type== 2){
                 buff_keybitinfo.l_rocker_type= 0;
                 buff_keybitinfo.l_rocker_para= 200;
             }

            return  false;
        }
        else {
            boolean exist_flag = false;
            boolean indexflag = false;
            int index = 0;

            buff_keybit_allkey[0] = buff_keybitinfo.k1;
            buff_keybit_allkey[1] = buff_keybitinfo.k2;
            buff_keybit_allkey[2] = buff_keybitinfo.k3;
            buff_keybit_allkey[3] = buff_keybitinfo.k4;
            buff_keybit_allkey[4] = buff_keybitinfo.k5;
            buff_keybit_allkey[5] = buff_keybitinfo.k6;
            buff_keybit_allkey[6] = buff_keybitinfo.k7;
            buff_keybit_allkey[7] = buff_keybitinfo.k8;
            buff_keybit_allkey[8] = buff_keybitinfo.k9;
            buff_keybit_allkey[9] = buff_keybitinfo.k10;
            buff_keybit_allkey[10] = buff_keybitinfo.k11;
            buff_keybit_allkey[11] = buff_keybitinfo.k12;
            buff_keybit_allkey[12] = buff_keybitinfo.k13;
            buff_keybit_allkey[13] = buff_keybitinfo.k14;
            buff_keybit_allkey[14] = buff_keybitinfo.k15;
            buff_keybit_allkey[15] = buff_keybitinfo.k16;
            buff_keybit_allkey[16] = buff_keybitinfo.k17;
            buff_keybit_allkey[17] = buff_keybitinfo.k18;
            buff_keybit_allkey[18] = buff_keybitinfo.k19;
            buff_keybit_allkey[19] = buff_keybitinfo.k20;
            buff_keybit_allkey[20] = buff_keybitinfo.k21;
            buff_keybit_allkey[21] = buff_keybitinfo.k22;
            buff_keybit_allkey[22] = buff_keybitinfo.k23;
            buff_keybit_allkey[23] = buff_keybitinfo.k24;

            for (int i = 0; i < 24; i++) {
                // A tag such as 0x1A6 compares as 0xA6 here, so the second point of a pair never
                // takes its own slot once the main key exists.
                if ((buff_keybit_allkey[i].key_id == (byte) (tag & 0xff))) {
                    exist_flag = true;
                }
            }

            if (!exist_flag) {
                for (index = 0; index < 24; index++) {
                    if ((buff_keybit_allkey[index].key_id == 0)) {
                        break;
                    }
                }
                if (index == 24)
                    indexflag = false;
                else
                    indexflag = true;
            } else
                return false;
            if(!indexflag){
                over_flag=true;
                Utils.MyToast(mContext, SpUtil.getStringByLocale(R.string.Buttonaddhasreachedtheupperlimit,MyAppclication.MyAppclication_Locale));
            }
            else {

                // Odd codes are the combination variants, which BLEReceiveData records as the
                // pressed code minus one, such as 0x93 for 0x94. They start as type 7, the type
                // DisplayAllBtn checks before choosing a combination icon.
                if ((tag & 1) == 1) {
                    buff_keybit_allkey[index].key_id = (byte) (tag & 0xff);
                    buff_keybit_allkey[index].type = 7;
                } else if((buff_keybitinfo.comb_key &0xff)==tag) {
                    buff_keybit_allkey[index].key_id = (byte) (tag & 0xff);
                    buff_keybit_allkey[index].type = 7;
                }
                else{
                    buff_keybit_allkey[index].key_id = (byte) (tag & 0xff);
                    // x, y and para are not written here, so the slot keeps whatever those fields
                    // held. They are zero after DeleteTag, NewPress or clearcurrkey24keybit.
                    buff_keybit_allkey[index].type =1;
             }
        }
        return  over_flag;
    }
}

     /**
      * Returns the stored type of the slot whose key_id low byte matches tag, or -1 when no slot
      * holds that code. Only the low byte of tag is used, so 0x1A6 reports the type of 0xA6.
      */
     public int FindTagType(int tag){
         KeyInfo key =SearchKeyValue(tag&0xff) ;
         if(key!=null)
             return  key.type;
         return  -1;
    }

     /**
      * Adds one draggable key button with the icon image_id, centred on in_x, in_y. AddNewBtnTag
      * runs first, so drawing a key also gives it a table slot, and a full table returns before
      * any view is touched. Views that carry the same exact tag are removed before the new view is
      * added, which is how a redraw replaces a button. The click handler ignores taps in preview
      * mode and after a drag; in delete mode it deletes the key, and otherwise it opens the key's
      * settings.
      */
     public void CreateButton(int tag,int image_id,final int in_x,final  int in_y,final int width){

                    if (AddNewBtnTag(tag,false) == true) {
                        return;
                    }

                    for(int i = 0; i< drags.size(); i++){
                        View b = drags.get(i);
                        if((int) b.getTag() == tag) {
                            drags.remove(i);
                            layout.removeView(b);
                        }
                    }


                   final DragViewGroup dragViewGroup=new DragViewGroup(mContext ,initBtnView(image_id),false);

                   // setX and setY place the top-left corner, so half the width is subtracted to
                   // centre the view. With in_x 500 and width 120 the left edge is at 440.
                   // GetTagCoordinate adds the half size back when it reads a position.
                   dragViewGroup.setX(in_x-width/2);
                   dragViewGroup.setY(in_y-width/2);

                   // The tag is the only link between a view and its data. Lookups in drags,
                   // deletion and the settings dialogs all read it back.
                   dragViewGroup.setTag(tag);

                   dragViewGroup.setOnClickListener(new OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           if(MainActivity.preview_mode==true)
                               return;

                           if (dragViewGroup.isDrag() == true) {
                           return;
                       }

                           if(Utils.delete_en==true){
                                // The tag is read from the clicked view, and this local shadows
                                // the tag parameter of CreateButton.
                                int tag = (int)v.getTag();
                                if(tag ==(buff_keybitinfo.comb_key &0xff)) {
                                    DeleteTag(tag);

                                    // Once the combination key's own slot is cleared, every other
                                    // type 7 entry is reset as well. comb_key is cleared last, so
                                    // later redraws show no combination icon.
                                    SearchDeleteAllCommKey(buff_keybitinfo.comb_key &0xff);

                                    buff_keybitinfo.comb_key = 0;
                                }
                                else{
                                   DeleteTag(tag);
                                }
                           }
                            else {
                            // The full tag is passed, so the second point of a pair opens with tag
                            // 0x1A6 and allbuttonClick looks it up by its low byte.
                            allbuttonClick((int) v.getTag());
                        }
                       }
                   });
                    // Tag lookups such as SearchTag and GetTagCoordinate scan drags, not the
                    // layout, so every view must be added to both.
                    drags.add(dragViewGroup);
                    layout.addView(dragViewGroup);
         }

         /**
          * Moves the view at btn_index to the end of drags and to the top of the layout's drawing
          * order. The entry is appended before it is removed, and removing by index still takes
          * out the first copy, because appending leaves the earlier indexes unchanged. With five
          * views and btn_index 2, the view ends at index 4 and btn_index becomes 4.
          */
         public void ChangeBtnSequence() {
            drags.add(drags.get(btn_index));

            drags.remove(btn_index);


            drags.get(drags.size() - 1).bringToFront();
            btn_index = drags.size() - 1;
        }

         /**
          * Looks for a view whose tag equals tagid exactly and returns whether one exists. On a
          * match, btn_index is set to the view's position. With oper false the view is also raised
          * through ChangeBtnSequence; with oper true the order is kept, which is how DisplayAllBtn
          * checks for macro buttons.
          */
         public boolean SearchTag(int tagid,boolean oper) {
             boolean ret = false;
             int i = 0;
             for (i = 0; i < drags.size(); i++) {
                 int index=(int) drags.get(i).getTag();

                 if (index == tagid) {
                         ret = true;
                         break;
                     }
                 }
            if (ret == true) {
                btn_index=i;
                if(oper==false)
                     ChangeBtnSequence();
            }

            return ret;
    }

     /**
      * Draws the two buttons of a type 8 key from packed positions. x and y each hold a 16-bit
      * value whose high and low bytes are positions scaled to 0..255, and this method scales them
      * back with rounding. In landscape the high byte is scaled by the real height and becomes the
      * first CreateButton coordinate, and the low byte is scaled by the real width and measured
      * back from that width. On a 1920 by 1080 screen, packed 0x8080 gives (int)(138240/255 + 0.5)
      * = 542 and 1920 - 964 = 956.
      */
     public void displaybtn8(boolean orientation,int tag_v1,int tag_v2,int img1,int img2,KeyInfo ktemp){
        if(orientation==true){
            // The mask reads the stored short as unsigned, so a high byte of 128 or more is not
            // lost to sign extension.
            int packed_pos=ktemp.x&0xffff;
            int data =(int) (packed_pos/256*MainActivity.realscreenHeight/255.0F +0.5F);
            CreateButton(tag_v1,img1,data,MainActivity.realscreenWidth-(int)(packed_pos%256*(MainActivity.realscreenWidth/255.0F) +0.5F), Utils.dis_size);

            packed_pos =ktemp.y&0xffff;
            data =(int) (packed_pos/256*MainActivity.realscreenHeight/255.0F  +0.5F);
            CreateButton(tag_v2,img2,data,MainActivity.realscreenWidth-(int)(packed_pos%256* (MainActivity.realscreenWidth/255.0F)+0.5F), Utils.dis_size);
        }
        else{
            // In portrait the low byte is scaled by the current width and used directly, the high
            // byte is scaled by the current height, and nothing is mirrored. DisplayAllBtn sets
            // the current size to the real size before it calls this method.
            CreateButton(tag_v1, img1, (int)((ktemp.x & 0xffff) % 256 *(MainActivity.currscreenWidth/255.0F)+0.5F), (int)((((ktemp.x & 0xffff) / 256) * MainActivity.currscreenHeight /255.0F)+0.5F), Utils.dis_size);

            CreateButton(tag_v2, img2, (int)((((ktemp.y & 0xffff) % 256)*(MainActivity.currscreenWidth/255.0F)+0.5F)), (int)((((ktemp.y & 0xffff) / 256) *MainActivity.currscreenHeight/255.0F +0.5F )), Utils.dis_size);

        }
    }

     /**
      * Draws the two buttons of a type 2 or 3 key. The first button comes from x and y with the
      * same mapping as a single button. The second comes from para, whose high 16 bits take the
      * role of y and whose low 16 bits take the role of x. With para 0x00C80064 in landscape on
      * width 1920, the second button is centred at 200, 1820.
      */
     public void displaybtn2or3(boolean orientation,int tag_v1,int tag_v2,int img1,int img2,KeyInfo ktemp){
        if(orientation==true){
            int data =ktemp.y;
            CreateButton(tag_v1,img1,data,MainActivity.currscreenWidth-ktemp.x,Utils.dis_size);

            data =(ktemp.para/65536&0xffff);
            CreateButton(tag_v2,img2,data,MainActivity.currscreenWidth-(ktemp.para%65536&0xffff),Utils.dis_size);
        }
        else{
            int data =ktemp.y;
            // Portrait measures the stored x back from half the current height, just as
            // DisplayAllBtn does for single buttons.
            CreateButton(tag_v1,img1,data,MainActivity.currscreenHeight/2-ktemp.x,Utils.dis_size);

            data =(ktemp.para/65536&0xffff);
            CreateButton(tag_v2,img2,data,MainActivity.currscreenHeight/2-(ktemp.para%65536&0xffff),Utils.dis_size);
        }
    }

    /**
     * Message 0x3000 re-arms the preview/edit keys 100 ms after the last repeat report. While
     * status[7] stays at 0x88 or 0x8a, each report pushes the delay back, so a held key toggles
     * the mode only once.
     */
    private Handler SELECTorSTARTKeyhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler constructor binds to the Looper of the thread that builds
            // this view, so sfrkey_enable is cleared on that thread. Messages with any other what
            // value do nothing.
            if (msg.what == 0x3000) {
                MainActivity.sfrkey_enable = false;
            }
        }
    };

	/**
	 * This method rebuilds the floating controls from the static buff_keybitinfo and buff_macro.
	 * With flag true, every button is cleared and all keys are redrawn. With flag false, only the
	 * blocks whose tag equals the tag argument run. The two rockers, the combination icon and the
	 * macro buttons are redrawn in both cases.
	 */
	public void DisplayAllBtn(boolean flag, int tag) {
		// The orientation comes from the measured size, not from currscreenWidth and
		// currscreenHeight, so the reset below does not change which mapping is used.
		boolean island = Device_isLand();
		// All positions below are computed from currscreenWidth and currscreenHeight, so these are
		// reset to the real screen size before any button is placed.
		MainActivity.currscreenWidth = MainActivity.realscreenWidth;
		MainActivity.currscreenHeight = MainActivity.realscreenHeight;
		// Removal happens before creation, so a redrawn key does not keep its old button next to
		// the new one.
		if(flag) {
			// A full rebuild drops every view, macro points included, and starts from an empty
			// drags list.
			ClearAllBtn();
		} else {
			// A partial rebuild removes only the secondary and macro views of tag. The main button
			// is replaced by CreateButton when its block runs.
			DeleteSecodeTag_dis(tag);
		}
		//显示摇杆
		if (buff_keybitinfo.l_rocker_x != 0 || buff_keybitinfo.l_rocker_y != 0 || buff_keybitinfo.l_rocker_para != 0) {
			// A rocker is drawn only when one of its fields is nonzero and its type is not 2, the
			// value that DeleteTag and NewPress give an unset rocker. Both rockers are redrawn on
			// every call, partial ones included.
			if(buff_keybitinfo.l_rocker_type != 2) {
				if(island) {
					// Stored coordinates are swapped and mirrored for display. The stored y
					// becomes the first argument and the stored x is subtracted from the width.
					// For width 1920 and x 300, the second argument is 1620.
					CreateButton(254, R.drawable.game_l, buff_keybitinfo.l_rocker_y,MainActivity.currscreenWidth - buff_keybitinfo.l_rocker_x,Utils.dis_size);
				} else {
					// When island is false, the stored x is measured from half the height instead.
					// Height 2400 and x 300 give 1200 - 300 = 900.
					CreateButton(254, R.drawable.game_l, buff_keybitinfo.l_rocker_y,MainActivity.currscreenHeight/2 - buff_keybitinfo.l_rocker_x,Utils.dis_size);
				}
			}
		}
		// The right rocker follows the same rules, with tag 253 and the game_r icon.
		if (buff_keybitinfo.r_rocker_x != 0 || buff_keybitinfo.r_rocker_y != 0 || buff_keybitinfo.r_rocker_para != 0) {
			if(buff_keybitinfo.r_rocker_type != 2) {
				if(island) {
					CreateButton(253, R.drawable.game_r, buff_keybitinfo.r_rocker_y,MainActivity.currscreenWidth - buff_keybitinfo.r_rocker_x,Utils.dis_size);
				} else {
					CreateButton(253, R.drawable.game_r, buff_keybitinfo.r_rocker_y,MainActivity.currscreenHeight/2 - buff_keybitinfo.r_rocker_x,Utils.dis_size);
				}
			}
		}
		//显示按钮
		//画a
		if(flag || (!flag && tag == 0x00A6)) {
			// If A has no slot, no button is drawn. A partial call then leaves any existing 0xA6
			// view in place, because only CreateButton replaces that view.
			KeyInfo ki = SearchKeyValue(0x00A6);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				// The type is masked to its low byte, so a value like 0x9A matches the case
				// whether the field holds it signed or unsigned. Types 0x02, 0x03 and 0x08 draw a
				// two-button pair under the key's tag and the key's tag plus 0x100. They clear
				// draw so that the single button is not added on top of the pair. Unknown types
				// fall back to the plain icon.
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_a;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00A6,0x01A6,R.drawable.game_pa1,R.drawable.game_pa2,ki);
						resid = R.drawable.game_a;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00A6,0x01A6,R.drawable.game_a1,R.drawable.game_a2,ki);
						resid = R.drawable.game_a;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00A6,0x01A6,R.drawable.game_sa1,R.drawable.game_sa2,ki);
						resid = R.drawable.game_a;
						draw = false;
						break;
					// Type 0x09 keeps a single button and only changes its icon.
					case 0x09:
						resid = R.drawable.game_ta;
						draw = true;
						break;
					// For type 0x06, the low byte of para picks the icon variant for values 0, 1,
					// 2, 3 and 5. Any other value, including 4, falls back to the plain icon.
					case 0x06:
						switch(ki.para&0xFF) {
							case 0x00:
								resid = R.drawable.game_a;
								break;
							case 0x01:
								resid = R.drawable.game_l_a;
								break;
							case 0x02:
								resid = R.drawable.game_r_a;
								break;
							case 0x03:
								resid = R.drawable.game_lr_a;
								break;
							case 0x05:
								resid = R.drawable.game_w_a;
								break;
							default:
								resid = R.drawable.game_a;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_a;
						draw = true;
				}
				if(draw) {
					if(island) {
						// CreateButton takes the stored y as its first coordinate and the mirrored
						// stored x as its second, the same mapping as the rockers.
						// GetTagCoordinate does the inverse when a button has been moved.
						CreateButton(0x00A6, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00A6, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+a
		if(flag || (!flag && tag == 0x00A5)) {
			// Combination variant of A, tag 0xA5. Its icon depends on comb_key, which is why a
			// change of comb_key is followed by DisplayAllBtn(true, ...) instead of a partial
			// redraw.
			KeyInfo ki = SearchKeyValue(0x00A5);
			if (ki != null) {
				int resid = R.drawable.game_rb_a;
				// A type other than 0x07 always keeps the rb combination icon. An unrecognised
				// comb_key also leaves that rb default in place.
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x07:
						// The comb_key values 0x98, 0x9A, 0x9C and 0x9E are the same values used
						// as the rt, rb, lt and lb key tags in this method.
						switch (buff_keybitinfo.comb_key & 0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_a;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_a;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_a;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_a;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_a;
				}
				if (island) {
					CreateButton(0x00A5, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
				} else {
					CreateButton(0x00A5, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
				}
			}
		}
		//画b
		if(flag || (!flag && tag == 0x00A4)) {
			// B repeats A's rules with its own icons and the tag pair 0xA4 and 0x1A4. The X, Y,
			// direction and shoulder blocks below follow the same pattern.
			KeyInfo ki = SearchKeyValue(0x00A4);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_b;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00A4,0x01A4,R.drawable.game_pb1,R.drawable.game_pb2,ki);
						resid = R.drawable.game_b;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00A4,0x01A4,R.drawable.game_b1,R.drawable.game_b2,ki);
						resid = R.drawable.game_b;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00A4,0x01A4,R.drawable.game_sb1,R.drawable.game_sb2,ki);
						resid = R.drawable.game_b;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tb;
						draw = true;
						break;
					case 0x06:
						switch(ki.para&0xFF) {
							case 0x00:
								resid = R.drawable.game_b;
								break;
							case 0x01:
								resid = R.drawable.game_l_b;
								break;
							case 0x02:
								resid = R.drawable.game_r_b;
								break;
							case 0x03:
								resid = R.drawable.game_lr_b;
								break;
							case 0x05:
								resid = R.drawable.game_w_b;
								break;
							default:
								resid = R.drawable.game_b;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_b;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00A4, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00A4, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+b
		if(flag || (!flag && tag == 0x00A3)) {
			KeyInfo ki = SearchKeyValue(0x00A3);
			if(ki != null) {
				int resid = R.drawable.game_rb_b;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_b;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_b;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_b;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_b;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_b;
				}
				if(island) {
					CreateButton(0x00A3, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00A3, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画x
		if(flag || (!flag && tag == 0x00A2)) {
			KeyInfo ki = SearchKeyValue(0x00A2);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_x;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00A2,0x01A2,R.drawable.game_px1,R.drawable.game_px2,ki);
						resid = R.drawable.game_x;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00A2,0x01A2,R.drawable.game_x1,R.drawable.game_x2,ki);
						resid = R.drawable.game_x;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00A2,0x01A2,R.drawable.game_sx1,R.drawable.game_sx2,ki);
						resid = R.drawable.game_x;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tx;
						draw = true;
						break;
					case 0x06:
						switch(ki.para&0xFF) {
							case 0x00:
								resid = R.drawable.game_x;
								break;
							case 0x01:
								resid = R.drawable.game_l_x;
								break;
							case 0x02:
								resid = R.drawable.game_r_x;
								break;
							case 0x03:
								resid = R.drawable.game_lr_x;
								break;
							case 0x05:
								resid = R.drawable.game_w_x;
								break;
							default:
								resid = R.drawable.game_x;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_x;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00A2, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00A2, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+x
		if(flag || (!flag && tag == 0x00A1)) {
			KeyInfo ki = SearchKeyValue(0x00A1);
			if(ki != null) {
				int resid = R.drawable.game_rb_x;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_x;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_x;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_x;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_x;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_x;
				}
				if(island) {
					CreateButton(0x00A1, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00A1, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画y
		if(flag || (!flag && tag == 0x00A0)) {
			KeyInfo ki = SearchKeyValue(0x00A0);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_y;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00A0,0x01A0,R.drawable.game_py1,R.drawable.game_py2,ki);
						resid = R.drawable.game_y;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00A0,0x01A0,R.drawable.game_y1,R.drawable.game_y2,ki);
						resid = R.drawable.game_y;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00A0,0x01A0,R.drawable.game_sy1,R.drawable.game_sy2,ki);
						resid = R.drawable.game_y;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_ty;
						draw = true;
						break;
					case 0x06:
						switch(ki.para&0xFF) {
							case 0x00:
								resid = R.drawable.game_y;
								break;
							case 0x01:
								resid = R.drawable.game_l_y;
								break;
							case 0x02:
								resid = R.drawable.game_r_y;
								break;
							case 0x03:
								resid = R.drawable.game_lr_y;
								break;
							case 0x05:
								resid = R.drawable.game_w_y;
								break;
							default:
								resid = R.drawable.game_y;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_y;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00A0, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00A0, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+y
		if(flag || (!flag && tag == 0x009F)) {
			KeyInfo ki = SearchKeyValue(0x009F);
			if(ki != null) {
				int resid = R.drawable.game_rb_y;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_y;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_y;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_y;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_y;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_y;
				}
				if(island) {
					CreateButton(0x009F, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x009F, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画up
		if(flag || (!flag && tag == 0x00AE)) {
			KeyInfo ki = SearchKeyValue(0x00AE);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_up;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00AE,0x01AE,R.drawable.game_pup1,R.drawable.game_pup2,ki);
						resid = R.drawable.game_up;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00AE,0x01AE,R.drawable.game_up1,R.drawable.game_up2,ki);
						resid = R.drawable.game_up;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00AE,0x01AE,R.drawable.game_sup1,R.drawable.game_sup2,ki);
						resid = R.drawable.game_up;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tup;
						draw = true;
						break;
					// The direction keys ignore para for type 0x06 and always show their plain
					// icon. The face, shoulder, trigger and stick keys do read para in this case.
					case 0x06:
						resid = R.drawable.game_up;
						draw = true;
						break;
					default:
						resid = R.drawable.game_up;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00AE, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00AE, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+up
		if(flag || (!flag && tag == 0x00AD)) {
			KeyInfo ki = SearchKeyValue(0x00AD);
			if(ki != null) {
				int resid = R.drawable.game_rb_up;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_up;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_up;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_up;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_up;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_up;
				}
				if(island) {
					CreateButton(0x00AD, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00AD, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画down
		if(flag || (!flag && tag == 0x00AC)) {
			KeyInfo ki = SearchKeyValue(0x00AC);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_down;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x00AC, 0x01AC, R.drawable.game_pdown1, R.drawable.game_pdown2, ki);
						resid = R.drawable.game_down;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x00AC, 0x01AC, R.drawable.game_down1, R.drawable.game_down2, ki);
						resid = R.drawable.game_down;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x00AC, 0x01AC, R.drawable.game_sdown1, R.drawable.game_sdown2, ki);
						resid = R.drawable.game_down;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tdown;
						draw = true;
						break;
					case 0x06:
						resid = R.drawable.game_down;
						draw = true;
						break;
					default:
						resid = R.drawable.game_down;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x00AC, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x00AC, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+down
		if(flag || (!flag && tag == 0x00AB)) {
			KeyInfo ki = SearchKeyValue(0x00AB);
			if(ki != null) {
				int resid = R.drawable.game_rb_down;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_down;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_down;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_down;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_down;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_down;
				}
				if(island) {
					CreateButton(0x00AB, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00AB, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画left
		if(flag || (!flag && tag == 0x00AA)) {
			KeyInfo ki = SearchKeyValue(0x00AA);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_left;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x00AA, 0x01AA, R.drawable.game_pleft1, R.drawable.game_pleft2, ki);
						resid = R.drawable.game_left;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x00AA, 0x01AA, R.drawable.game_left1, R.drawable.game_left2, ki);
						resid = R.drawable.game_left;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x00AA, 0x01AA, R.drawable.game_sleft1, R.drawable.game_sleft2, ki);
						resid = R.drawable.game_left;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tleft;
						draw = true;
						break;
					case 0x06:
						resid = R.drawable.game_left;
						draw = true;
						break;
					default:
						resid = R.drawable.game_left;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x00AA, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x00AA, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+left
		if(flag || (!flag && tag == 0x00A9)) {
			KeyInfo ki = SearchKeyValue(0x00A9);
			if(ki != null) {
				int resid = R.drawable.game_rb_left;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_left;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_left;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_left;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_left;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_left;
				}
				if(island) {
					CreateButton(0x00A9, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00A9, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画right
		if(flag || (!flag && tag == 0x00A8)) {
			KeyInfo ki = SearchKeyValue(0x00A8);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_right;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x00A8, 0x01A8, R.drawable.game_pright1, R.drawable.game_pright2, ki);
						resid = R.drawable.game_right;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x00A8, 0x01A8, R.drawable.game_right1, R.drawable.game_right2, ki);
						resid = R.drawable.game_right;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x00A8, 0x01A8, R.drawable.game_sright1, R.drawable.game_sright2, ki);
						resid = R.drawable.game_right;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tright;
						draw = true;
						break;
					case 0x06:
						resid = R.drawable.game_right;
						draw = true;
						break;
					default:
						resid = R.drawable.game_right;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x00A8, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x00A8, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+right
		if(flag || (!flag && tag == 0x00A7)) {
			KeyInfo ki = SearchKeyValue(0x00A7);
			if(ki != null) {
				int resid = R.drawable.game_rb_right;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_right;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_right;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_right;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_right;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_right;
				}
				if(island) {
					CreateButton(0x00A7, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00A7, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画rb
		if(flag || (!flag && tag == 0x009A)) {
			// rb has both a plain block and a combination block. The plain button uses tag 0x9A,
			// the same tag as the combination icon drawn at the end, so when comb_key is 0x9A that
			// later icon replaces this button.
			KeyInfo ki = SearchKeyValue(0x009A);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_rb;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x009A, 0x019A, R.drawable.game_prb1, R.drawable.game_prb2, ki);
						resid = R.drawable.game_rb;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x009A, 0x019A, R.drawable.game_rb1, R.drawable.game_rb2, ki);
						resid = R.drawable.game_rb;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x009A, 0x019A, R.drawable.game_srb1, R.drawable.game_srb2, ki);
						resid = R.drawable.game_rb;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_trb;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_rb;
								break;
							case 0x01:
								resid = R.drawable.game_l_rb;
								break;
							case 0x02:
								resid = R.drawable.game_r_rb;
								break;
							case 0x03:
								resid = R.drawable.game_lr_rb;
								break;
							case 0x05:
								resid = R.drawable.game_w_rb;
								break;
							default:
								resid = R.drawable.game_rb;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_rb;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x009A, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x009A, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+rb
		if(flag || (!flag && tag == 0x0099)) {
			KeyInfo ki = SearchKeyValue(0x0099);
			if(ki != null) {
				int resid = R.drawable.game_rb;
				boolean draw = true;
				// A combination of rb with itself is not drawn: when comb_key is 0x9A this button
				// is skipped. When the type is not 0x07, or comb_key is unrecognised, the plain rb
				// icon is shown.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_rb;
							draw = true;
							break;
						case 0x9a:
							resid = R.drawable.game_rb;
							draw = false;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_rb;
							draw = true;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_rb;
							draw = true;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x0099, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0099, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画rt
		if(flag || (!flag && tag == 0x0098)) {
			// Like rb, the plain rt button shares tag 0x98 with the combination icon, which
			// replaces it at the end when comb_key is 0x98.
			KeyInfo ki = SearchKeyValue(0x0098);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_rt;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x0098, 0x0198, R.drawable.game_prt1, R.drawable.game_prt2, ki);
						resid = R.drawable.game_rt;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x0098, 0x0198, R.drawable.game_rt1, R.drawable.game_rt2, ki);
						resid = R.drawable.game_rt;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x0098, 0x0198, R.drawable.game_srt1, R.drawable.game_srt2, ki);
						resid = R.drawable.game_rt;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_trt;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_rt;
								break;
							case 0x01:
								resid = R.drawable.game_l_rt;
								break;
							case 0x02:
								resid = R.drawable.game_r_rt;
								break;
							case 0x03:
								resid = R.drawable.game_lr_rt;
								break;
							case 0x05:
								resid = R.drawable.game_w_rt;
								break;
							default:
								resid = R.drawable.game_rt;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_rt;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x0098, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x0098, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+rt
		if(flag || (!flag && tag == 0x0097)) {
			KeyInfo ki = SearchKeyValue(0x0097);
			if(ki != null) {
				int resid = R.drawable.game_rt;
				boolean draw = true;
				// This block is drawn unless comb_key selects rt itself (0x98). In that case no
				// rt-with-rt button is created.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt;
							draw = false;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_rt;
							draw = true;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_rt;
							draw = true;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_rt;
							draw = true;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x0097, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0097, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画lb
		if(flag || (!flag && tag == 0x009E)) {
			KeyInfo ki = SearchKeyValue(0x009E);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_lb;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x009E, 0x019E, R.drawable.game_plb1, R.drawable.game_plb2, ki);
						resid = R.drawable.game_lb;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x009E, 0x019E, R.drawable.game_lb1, R.drawable.game_lb2, ki);
						resid = R.drawable.game_lb;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x009E, 0x019E, R.drawable.game_slb1, R.drawable.game_slb2, ki);
						resid = R.drawable.game_lb;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tlb;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_lb;
								break;
							case 0x01:
								resid = R.drawable.game_l_lb;
								break;
							case 0x02:
								resid = R.drawable.game_r_lb;
								break;
							case 0x03:
								resid = R.drawable.game_lr_lb;
								break;
							case 0x05:
								resid = R.drawable.game_w_lb;
								break;
							default:
								resid = R.drawable.game_lb;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_lb;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x009E, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x009E, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+lb
		if(flag || (!flag && tag == 0x009D)) {
			KeyInfo ki = SearchKeyValue(0x009D);
			if(ki != null) {
				int resid = R.drawable.game_lb;
				boolean draw = true;
				// The button is skipped only when comb_key is 0x9E, which is lb combined with
				// itself.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_lb;
							draw = true;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_lb;
							draw = true;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_lb;
							draw = true;
							break;
						case 0x9e:
							resid = R.drawable.game_lb;
							draw = false;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x009D, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x009D, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画lt
		if(flag || (!flag && tag == 0x009C)) {
			KeyInfo ki = SearchKeyValue(0x009C);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_lt;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x009C, 0x019C, R.drawable.game_plt1, R.drawable.game_plt2, ki);
						resid = R.drawable.game_lt;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x009C, 0x019C, R.drawable.game_lt1, R.drawable.game_lt2, ki);
						resid = R.drawable.game_lt;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x009C, 0x019C, R.drawable.game_slt1, R.drawable.game_slt2, ki);
						resid = R.drawable.game_lt;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tlt;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_lt;
								break;
							case 0x01:
								resid = R.drawable.game_l_lt;
								break;
							case 0x02:
								resid = R.drawable.game_r_lt;
								break;
							case 0x03:
								resid = R.drawable.game_lr_lt;
								break;
							case 0x05:
								resid = R.drawable.game_w_lt;
								break;
							default:
								resid = R.drawable.game_lt;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_lt;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x009C, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x009C, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+lt
		if(flag || (!flag && tag == 0x009B)) {
			KeyInfo ki = SearchKeyValue(0x009B);
			if(ki != null) {
				int resid = R.drawable.game_lt;
				boolean draw = true;
				// The button is skipped only when comb_key is 0x9C, which is lt combined with
				// itself.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_lt;
							draw = true;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_lt;
							draw = true;
							break;
						case 0x9c:
							resid = R.drawable.game_lt;
							draw = false;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_lt;
							draw = true;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x009B, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x009B, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画r3
		if(flag || (!flag && tag == 0x0094)) {
			// R3 and L3 never serve as comb_key in the final switch, so their plain buttons are
			// never replaced by a combination icon.
			KeyInfo ki = SearchKeyValue(0x0094);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_r3;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x0094, 0x0194, R.drawable.game_pr31, R.drawable.game_pr32, ki);
						resid = R.drawable.game_r3;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x0094, 0x0194, R.drawable.game_r31, R.drawable.game_r32, ki);
						resid = R.drawable.game_r3;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x0094, 0x0194, R.drawable.game_sr31, R.drawable.game_sr32, ki);
						resid = R.drawable.game_r3;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tr3;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_r3;
								break;
							case 0x01:
								resid = R.drawable.game_l_r3;
								break;
							case 0x02:
								resid = R.drawable.game_r_r3;
								break;
							case 0x03:
								resid = R.drawable.game_lr_r3;
								break;
							case 0x05:
								resid = R.drawable.game_w_r3;
								break;
							default:
								resid = R.drawable.game_r3;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_r3;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x0094, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0094, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+r3
		if(flag || (!flag && tag == 0x0093)) {
			KeyInfo ki = SearchKeyValue(0x0093);
			if(ki != null) {
				int resid = R.drawable.game_r3;
				boolean draw = true;
				// The stick-press combinations have no self-combination case, so they are drawn
				// for every comb_key value.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_r3;
							draw = true;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_r3;
							draw = true;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_r3;
							draw = true;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_r3;
							draw = true;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x0093, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0093, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画l3
		if(flag || (!flag && tag == 0x0096)) {
			KeyInfo ki = SearchKeyValue(0x0096);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_l3;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x0096, 0x0196, R.drawable.game_pl31, R.drawable.game_pl32, ki);
						resid = R.drawable.game_l3;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x0096, 0x0196, R.drawable.game_l31, R.drawable.game_l32, ki);
						resid = R.drawable.game_l3;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x0096, 0x0196, R.drawable.game_sl31, R.drawable.game_sl32, ki);
						resid = R.drawable.game_l3;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tl3;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_l3;
								break;
							case 0x01:
								resid = R.drawable.game_l_l3;
								break;
							case 0x02:
								resid = R.drawable.game_r_l3;
								break;
							case 0x03:
								resid = R.drawable.game_lr_l3;
								break;
							case 0x05:
								resid = R.drawable.game_w_l3;
								break;
							default:
								resid = R.drawable.game_l3;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_l3;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x0096, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0096, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+l3
		if(flag || (!flag && tag == 0x0095)) {
			KeyInfo ki = SearchKeyValue(0x0095);
			if(ki != null) {
				int resid = R.drawable.game_l3;
				boolean draw = true;
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_l3;
							draw = true;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_l3;
							draw = true;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_l3;
							draw = true;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_l3;
							draw = true;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x0095, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0095, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画当前组合键设置图标
		switch(buff_keybitinfo.comb_key&0xFF) {
			case 0x98:
				if(island) {
					// In landscape the first coordinate is a sixth of the height below the
					// vertically centred position. For height 1080 and dis_size 120 that is 180 +
					// 480 = 660. The second coordinate centres the icon on three quarters of the
					// width, so width 1920 gives 1440 - 60 = 1380.
					int screenMidHeight = (MainActivity.currscreenHeight - Utils.dis_size)/2;
					CreateButton(0x0098, R.drawable.game_rtcom, MainActivity.currscreenHeight/6 + screenMidHeight,MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,Utils.dis_size);
				} else {
					// In portrait the two formulas swap roles, and the icon sits a fixed 200
					// beyond the centred position: (2400 - 120)/2 + 200 = 1340.
					CreateButton(0x0098, R.drawable.game_rtcom, MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,(MainActivity.currscreenHeight - Utils.dis_size)/2 + 200,Utils.dis_size);
				}
				break;
			case 0x9a:
				if(island) {
					int screenMidHeight = (MainActivity.currscreenHeight - Utils.dis_size)/2;
					CreateButton(0x009A, R.drawable.game_rbcom, MainActivity.currscreenHeight/6 + screenMidHeight,MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,Utils.dis_size);
				} else {
					CreateButton(0x009A, R.drawable.game_rbcom, MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,(MainActivity.currscreenHeight - Utils.dis_size)/2 + 200,Utils.dis_size);
				}
				break;
			case 0x9c:
				if(island) {
					int screenMidHeight = (MainActivity.currscreenHeight - Utils.dis_size)/2;
					CreateButton(0x009C, R.drawable.game_ltcom, MainActivity.currscreenHeight/6 + screenMidHeight,MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,Utils.dis_size);
				} else {
					CreateButton(0x009C, R.drawable.game_ltcom, MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,(MainActivity.currscreenHeight - Utils.dis_size)/2 + 200,Utils.dis_size);
				}
				break;
			case 0x9e:
				if(island) {
					int screenMidHeight = (MainActivity.currscreenHeight - Utils.dis_size)/2;
					CreateButton(0x009E, R.drawable.game_lbcom, MainActivity.currscreenHeight/6 + screenMidHeight,MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,Utils.dis_size);
				} else {
					CreateButton(0x009E, R.drawable.game_lbcom, MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,(MainActivity.currscreenHeight - Utils.dis_size)/2 + 200,Utils.dis_size);
				}
				break;
		}
		//宏显示
		for(int i=0;i<24;i++) {
			// A slot is shown only when its type is 0x0E, macrocout is above zero and key_id is
			// nonzero. An all-zero slot therefore never produces a button.
			if((buff_macro.k[i].type&0xFF) == 0x0E && (buff_macro.k[i].macrocout&0xFF) > 0 && (buff_macro.k[i].key_id&0xFF) != 0) {
				// Macro buttons are looked up by key_id times 65536, so key_id 3 gives tag
				// 0x30000. This keeps them clear of the key tags, which stay below 0x200.
				if(!SearchTag((buff_macro.k[i].key_id&0xFF)*65536,true)) {
					// Only point 0 is drawn here, with tag key times 65536 plus 0, and a view that
					// already holds that tag is kept. A partial redraw therefore leaves the macro
					// buttons of other keys as they are.
					if(island) {
						// The macro button is placed with its first recorded point p[0], using the
						// same orientation mapping as the key buttons.
						CreateMacroButton(false,(buff_macro.k[i].key_id&0xFF),0,getmacroimage((buff_macro.k[i].key_id&0xFF)),buff_macro.k[i].p[0].y,MainActivity.currscreenWidth - buff_macro.k[i].p[0].x,Utils.dis_size);
					} else {
						CreateMacroButton(false,(buff_macro.k[i].key_id&0xFF),0,getmacroimage((buff_macro.k[i].key_id&0xFF)),buff_macro.k[i].p[0].y,MainActivity.currscreenHeight/2 - buff_macro.k[i].p[0].x,Utils.dis_size);
					}
				}
			}
		}
	}
	/**
	 * Empties the layout and the drags list together. The key and macro buffers are left alone, so
	 * DisplayAllBtn or macroallkeydisplay can rebuild from them right away.
	 */
	public void ClearAllBtn()
	{
		layout.removeAllViews();
		drags.clear();
	}
	/**
	 * Opens dialog 3 and fills it in for one rocker. type is the stored rocker type and config its
	 * para. The first slider and label are the radius, the second are the speed, and
	 * rockerset_type records which of the two SaveRockerViewInfo keeps. The dialog must be shown
	 * before its views are looked up, because they are found through DialogView.root.
	 */
	public void disrockersetview(String Title,int type,int config)
	{
		FloatWindowManager.getInstance(mContext).showSettingDialogView(3);
		View root=DialogView.root;
		TextView textv=(TextView)root.findViewById(R.id.floatdialog_title) ;
        textv.setText(Title);
        SeekBar seb1=(SeekBar)root.findViewById(R.id.floatdialog_mode2_slider1);
        SeekBar seb2=(SeekBar)root.findViewById(R.id.floatdialog_mode2_slider2);
        TextView textv1=(TextView)root.findViewById(R.id.floatdialog_mode2_info1) ;
        TextView textv2=(TextView)root.findViewById(R.id.floatdialog_mode2_info2) ;
        // Type 1 is speed mode. Its slider takes config and the radius shows a fixed 110.
        // Otherwise the radius takes config and the speed shows a fixed 2. The speed label shows
        // only config's low byte.
        if(type==1)
        {
        	 // SaveRockerViewInfo later reads this to pick which slider to store.
        	 rockerset_type=1;
        	 RadioButton radiobtn=(RadioButton)root.findViewById(R.id.floatdialog_mode2_radioGroup_btn2);
        	 radiobtn.setChecked(true);
        	 seb2.setProgress(config);
        	 seb1.setProgress(110);
        	 textv2.setText(SpUtil.getStringByLocale(R.string.Speedsetting,MyAppclication.MyAppclication_Locale)+(config&0xff));
             textv1.setText(SpUtil.getStringByLocale(R.string.Radiussetting,MyAppclication.MyAppclication_Locale)+110);
        }
        else
        {
       	    rockerset_type=0;
       	    RadioButton radiobtn1=(RadioButton)root.findViewById(R.id.floatdialog_mode2_radioGroup_btn1);
       	    radiobtn1.setChecked(true);
       	    seb1.setProgress(config);
       	    seb2.setProgress(2);
       	    textv1.setText(SpUtil.getStringByLocale(R.string.Radiussetting,MyAppclication.MyAppclication_Locale)+config);
       	    textv2.setText(SpUtil.getStringByLocale(R.string.Speedsetting,MyAppclication.MyAppclication_Locale)+2);
        }
	}
	/**
	 * Writes the key dialog's choice into a live table slot. The row checked in the radio group
	 * for selecttable_mode, together with the type radio index and three sliders, decides the new
	 * type and para. Rows that set only para keep the default type 0x06, and rows with no mapping
	 * give 0xff. After the type is stored, leaving a macro, a combination key or type 8, or
	 * entering type 2, 3 or 8, adjusts para and the position, and the method ends with a full or
	 * partial redraw. currbuttoninfo is an object inside buff_keybitinfo, so every write goes
	 * straight into the shared table.
	 */
	public void SaveSelectViewButtonInfo(KeyInfo currbuttoninfo)
	{
		// The orientation comes from the measured size. The swap below makes the current size
		// match it for any code that reads currscreenWidth during this save.
		boolean itisland =Device_isLand();
		if(itisland)
		{
			// In landscape the real width and height are swapped into the current size.
			MainActivity.currscreenWidth=MainActivity.realscreenHeight;
			MainActivity.currscreenHeight=MainActivity.realscreenWidth;
		}
		else
		{
			MainActivity.currscreenWidth=MainActivity.realscreenWidth;
			MainActivity.currscreenHeight=MainActivity.realscreenHeight;
		}
		
		// Kept before type is overwritten, so the transitions checked further down can compare the
		// old type with the new one.
		int beforetype=currbuttoninfo.type;
		// Type 0x06 is kept for the rows whose case below only changes para, which are the stick
		// and view-rotation rows.
		int aftertype=0x06;
    	// The dialog must already be shown, because its views are read from DialogView's static
    	// root.
    	View dialogview=DialogView.root;
    	
    	// index of the checked type option, -1 when none is checked
    	RadioGroup root1group=dialogview.findViewById(R.id.floatdialog_mode1_typeradioGroup);
    	int  root1value=-1;
    	for(int h=0;h<root1group.getChildCount();h++)
    	{
    		if(((RadioButton) root1group.getChildAt(h)).isChecked())
    		{
    			root1value=h;
    			break;
    			
    		}
    		
    	}
    	SeekBar seb1=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode1_slider);
    	SeekBar seb2=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode1_slider2);
    	SeekBar seb3=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode1_slider3);
    	
			// Each mode uses its own row list, so the same row index maps to different types per
			// mode. If no row is checked, -1 falls to the 0xff default.
			if(selecttable_mode==0)
			{
				RadioGroup rootgroup=dialogview.findViewById(R.id.floatdialog_mode1_radioGroup1);
                selecttable_slectrow=-1;
				for(int i=0;i<rootgroup.getChildCount();i++)
				{
		    		if(((RadioButton) rootgroup.getChildAt(i)).isChecked())
		    		{
		    			selecttable_slectrow=i;
		    			break;
		    		}
		    		
		    	}
    		
    	    // Rows 8, 9 and 11 encode para the way disselectview decodes it. Row 8 is the type
    	    // index times 256 plus the speed, so Release with speed 5 gives 0x105. Row 9 is the
    	    // click-frequency index plus one, from 1 to 3. Row 11 is the cycle, plus the range
    	    // times 256, plus the firing speed times 2^24.
    	    if(selecttable_slectrow==8)
    	    	currbuttoninfo.para=root1value*256+seb1.getProgress();
    	    else if(selecttable_slectrow==9)
    	    	currbuttoninfo.para=root1value+1;
    	    else if(selecttable_slectrow==11)
    	    	currbuttoninfo.para=seb1.getProgress()+seb2.getProgress()*256+seb3.getProgress()*256*256*256;
    	    
    	    if(selecttable_slectrow==1 ||selecttable_slectrow==2 ||selecttable_slectrow==5 )
    	    {
    	    	// Rows 1, 2 and 5 put the slider in the high byte, and the switch below adds the
    	    	// low byte (2, 1 or 3). These rows keep the default type 0x06.
    	    	currbuttoninfo.para=seb1.getProgress()*256;
    	    }
			switch(selecttable_slectrow)
			{
			    case 0:
			    	aftertype=0x01;
			    	break;
			    case 1:
			    	// Rows 1, 2 and 5 add subtypes 2, 1 and 3, and row 6 writes 5, the inverse of
			    	// disselectview's subtype mapping. Row 2 with slider 100 gives 0x6401, which
			    	// disselectview reads back as the left stick with radius 100.
			    	currbuttoninfo.para=currbuttoninfo.para+2;
			    	break;
			    case 2: 
			    	currbuttoninfo.para=currbuttoninfo.para+1;
			    	break;
			    case 3:
			    	aftertype=0x03;
			    	break;
			    case 4:
			    	aftertype=0x07;
			    	break;
			    case 5:
			    	currbuttoninfo.para=currbuttoninfo.para+3;
			    	break;
			    case 6:
			    	currbuttoninfo.para=5;
			    	break;
			    case 7:
			    	aftertype=0x02;
			    	break;
			    case 8:
			    	aftertype=0x08;
			    	break;
			    case 9:
			    	aftertype=0x09;
			    	break;
				case 11:
					aftertype=0x0f;
		    		break;
				default:
					aftertype=0xff;
					break;
			}
	    	
	    }
	    else if(selecttable_mode==1)
		{
			// Mode 1 has no combination row, so from row 4 on its numbering is one lower than mode
			// 0's: 4 both sticks, 5 rotation, 6 press-release, 7 slide, 8 click frequency and 10
			// gun.
			RadioGroup rootgroup=dialogview.findViewById(R.id.floatdialog_mode1_radioGroup2);
			selecttable_slectrow=-1;
			for(int i=0;i<rootgroup.getChildCount();i++)
			{
	    		if(((RadioButton) rootgroup.getChildAt(i)).isChecked())
	    		{
	    			selecttable_slectrow=i;
	    			break;
	    		}
	    		
	    	}
			if(selecttable_slectrow==7)
			    currbuttoninfo.para=root1value*256+seb1.getProgress();
			else if(selecttable_slectrow==8)
		    	currbuttoninfo.para=root1value+1;
		    else if(selecttable_slectrow==10)
		    	currbuttoninfo.para=seb1.getProgress()+seb2.getProgress()*256+seb3.getProgress()*256*256*256;
		    
		    if(selecttable_slectrow==1 ||selecttable_slectrow==2 ||selecttable_slectrow==4 )
		    {
		    	currbuttoninfo.para=seb1.getProgress()*256;
		    }
			switch(selecttable_slectrow)
			{
			    case 0:
			    	aftertype=0x01;
			    	break;
			    case 1:
			    	currbuttoninfo.para=currbuttoninfo.para+2; 
			    	break;
			    case 2: 
			    	currbuttoninfo.para=currbuttoninfo.para+1;
			    	break;
			    case 3:
			    	aftertype=0x03;
			    	break;
			    case 4:
			    	currbuttoninfo.para=currbuttoninfo.para+3;
			    	break;
			    case 5: 
			    	currbuttoninfo.para=5;
			    	break;
			    case 6:
			    	aftertype=0x02;
			    	break;
			    case 7:
			    	aftertype=0x08;
			    	break;
			    case 8:
			    	aftertype=0x09;
			    	break;
			    case 10:
			    	aftertype=0x0f;
			    	break;
				default:
					aftertype=0xff;
		    		break;
			}
		}
	    else if(selecttable_mode==2)
		{
			// Mode 2 has no stick, rotation or combination rows. Every row sets a type in the
			// switch below, so a direction key can never be saved as type 0x06 from this dialog.
			RadioGroup rootgroup=dialogview.findViewById(R.id.floatdialog_mode1_radioGroup3);
			selecttable_slectrow=-1;
			for(int i=0;i<rootgroup.getChildCount();i++)
			{
	    		if(((RadioButton) rootgroup.getChildAt(i)).isChecked())
	    		{
	    			selecttable_slectrow=i;
	    			break;
	    		}
	    		
	    	}
			if(selecttable_slectrow==3)
			    currbuttoninfo.para=root1value*256+seb1.getProgress();
			else if(selecttable_slectrow==4)
		    	currbuttoninfo.para=root1value+1;
			else if(selecttable_slectrow==6)
		    	currbuttoninfo.para=seb1.getProgress()+seb2.getProgress()*256+seb3.getProgress()*256*256*256;
		    
			switch(selecttable_slectrow)
			{
			    case 0:
			    	aftertype=0x01;
			    	break;
			    case 1:
			    	aftertype=0x03;
			    	break;
			    case 2: 
			    	aftertype=0x02;
			    	break;
			    case 3:
			    	aftertype=0x08;
			    	break;
			    case 4:
			    	aftertype=0x09;
			    	break;
			    case 6:
			    	aftertype=0x0f;
			    	break;
				default:
					aftertype=0xff;
					break;
			}
		}
	    else
	    {
	    	aftertype=0xff;
	    }
	    // The cast keeps the low byte, so 0xff is stored as byte -1. DisplayAllBtn masks the type
	    // with 0xFF and draws such a key with its plain icon.
	    currbuttoninfo.type=(byte)(aftertype&0xff);
	    // Leaving the macro type 0x0e drops both its tag and its macro data.
	    if(beforetype==0x0e &&  aftertype!=0x0e)
	    {
	    	// Views are removed by the key's low byte, and macro tags by their key part. Then the
	    	// macro slot itself is freed.
	    	DeleteTag_dis(currbuttoninfo.key_id);
    		Deletemacrokey(currbuttoninfo.key_id);
    	}
	    else if(beforetype==0x07 &&  aftertype!=0x07)
	    {
	    	// Any slot that leaves type 0x07 ends the combination setup as a whole. Other
	    	// combination entries are reset, the trigger's plain icon is restored, the trigger's
	    	// current view position is written back, comb_key is cleared and everything is
	    	// redrawn. This branch returns, so the type 8 and type 2/3 handling further down does
	    	// not run for it.
	    	SearchDeleteAllCommKey(buff_keybitinfo.comb_key&0xff);
			if((buff_keybitinfo.comb_key&0xff)==0x9a)		
			{
				ChangeTagImage(0x9a,R.drawable.game_rb);
			}
			else if((buff_keybitinfo.comb_key&0xff)==0x9c) 
			{
				ChangeTagImage(0x9c,R.drawable.game_lt);
			}
			else if((buff_keybitinfo.comb_key&0xff)==0x9e)
			{
				ChangeTagImage(0x9e,R.drawable.game_lb);
			}
			else if((buff_keybitinfo.comb_key&0xff)==0x98) 
			{
				ChangeTagImage(0x98,R.drawable.game_rt);
			}
			// The trigger's place on screen is held by the fixed combination icon, so reading it
			// back stores that position in the table before comb_key becomes 0.
			GetTagCoordinate(buff_keybitinfo.comb_key&0xff,itisland);
			// The second point of a new pair starts where the first point is, packed as y times
			// 65536 plus x. For x 100 and y 200 this is 0x00C80064.
			if(aftertype==0x03 ||  aftertype==0x02 )
	    		currbuttoninfo.para=currbuttoninfo.y*65536+currbuttoninfo.x;
	    	if(aftertype==0x08)
	    	{
	    	    currbuttoninfo.para=root1value*256+seb1.getProgress();
	    	    currbuttoninfo.y=currbuttoninfo.x;
	    	}
	    	
	    	// Cleared only at this point, because the GetTagCoordinate call above still needs
	    	// comb_key to know which tag to read.
	    	buff_keybitinfo.comb_key=0x00;
	    	DisplayAllBtn(true,0);
	    	return;
	    	
	    }
	    else if(beforetype==0x08 &&  aftertype!=0x08)
	    	GetTagCoordinate(currbuttoninfo.key_id&0xff,itisland);
	    
	    // A new pair made from any type other than 2 or 3 gets its second point placed on the
	    // first. For 0x08 this para is overwritten below by the slide setting.
	    if(aftertype==0x08 || aftertype==0x03 || aftertype==0x02 )
	    {
	    	if(beforetype!=0x03 && beforetype!=0x02 )
	    	{
	    		currbuttoninfo.para=currbuttoninfo.y*65536+currbuttoninfo.x;
	    	}
	    }
	    if(aftertype==0x07)
	    {
	    	// Only the four trigger keys 0x98, 0x9a, 0x9c and 0x9e can become a combination key.
	    	// Any other key falls through with type 0x07 and no redraw.
	    	if((currbuttoninfo.key_id&0xff)==0x98 || (currbuttoninfo.key_id&0xff)==0x9a || (currbuttoninfo.key_id&0xff)==0x9c || (currbuttoninfo.key_id&0xff)==0x9e)
	    	{
	    		// A different trigger becomes the combination key, so every other combination
	    		// entry is reset first. The key keeps its own slot with type 0x07, so the earlier
	    		// combination key falls back to type 0x01 there.
	    		if((buff_keybitinfo.comb_key) != currbuttoninfo.key_id)
	    		{	
	    			buff_keybitinfo.comb_key=currbuttoninfo.key_id;
	    			SearchDeleteAllCommKey(currbuttoninfo.key_id&0xff);
	    		}
	    			
	    		if((currbuttoninfo.key_id&0xff)==0x9a)
	    		{
	    			ChangeTagImage(0x9a,R.drawable.game_rbcom);
	    		}
	    		else if((currbuttoninfo.key_id&0xff)==0x9c)
	    		{
	    			ChangeTagImage(0x9c,R.drawable.game_ltcom);
	    		}
	    		else if((currbuttoninfo.key_id&0xff)==0x9e)
	    		{
	    			ChangeTagImage(0x9e,R.drawable.game_lbcom);
	    		}
	    		else if((currbuttoninfo.key_id&0xff)==0x98)
	    		{
	    			ChangeTagImage(0x98,R.drawable.game_rtcom);	
	    		}
	    		// A full redraw is needed here because every combination icon depends on comb_key.
	    		DisplayAllBtn(true,currbuttoninfo.key_id&0xff);
	    		return;
	    			
	    		
	    	}
	    	
	    }
	    else if(aftertype==0x08)
	    {
    	    // Same encoding as row 8 above: the type index times 256 plus the speed.
    	    currbuttoninfo.para=root1value*256+seb1.getProgress();
    	    
    	    // Only re-encode when the type changes, because x and y already hold the packed form
    	    // after the first save and would be scaled twice.
    	    if(beforetype!=aftertype)
	        {
    	    	int orgx=currbuttoninfo.x;
	    		int orgy=currbuttoninfo.y;
	    		// normalized position: high byte from one axis, low byte from the other
	    		if(itisland)
	    		{
	    			// Landscape packs round(y*255/realscreenHeight) into the high byte and
	    			// round(x*255/realscreenWidth) into the low byte. For example, y=270 and x=960
	    			// on 1080x1920 give 64 and 128, so x=0x4080. A high byte of 128 or more makes
	    			// the short negative, so read it as two bytes.
	    			currbuttoninfo.x=(short)((int)(orgy*(255.0F/MainActivity.realscreenHeight)+0.5F)<<8);
		    		// The second cast narrows the sum back to 16 bits. For positions inside the
		    		// screen the scaled low byte is at most 255 and is added to a value whose low
		    		// byte is zero, so the two bytes do not mix.
		    		currbuttoninfo.x=(short)(currbuttoninfo.x+(short)(orgx*(255.0F/MainActivity.realscreenWidth)+0.5F));
	    		}
	    		else
	    		{
	    			// Portrait measures x back from half the real height before scaling, the same
	    			// frame that ButtonSavecoordinate uses for type 8.
	    			currbuttoninfo.x=(short)((int)((MainActivity.realscreenHeight/2-orgx)*(255.0F/MainActivity.realscreenHeight)+0.5F)<<8);
		    		currbuttoninfo.x=(short)(currbuttoninfo.x+(short)(orgy*(255.0F/MainActivity.realscreenWidth)+0.5F));
	    		}
	    		// Type 0x08 keeps the same packed position in both x and y.
	    		currbuttoninfo.y=currbuttoninfo.x;
	    		DisplayAllBtn(false,currbuttoninfo.key_id&0xff);
	        }
	    	return;
	    	
	    }
	    else
	    {
	    	// For every other type, only this key's block is redrawn, after DeleteSecodeTag_dis
	    	// has removed its secondary views.
	    	DisplayAllBtn(false,currbuttoninfo.key_id&0xff);
	    }
		
	}
	/**
	 * Reads the position of the first view whose tag equals tagview exactly and saves it as that
	 * tag's stored coordinates through ButtonSavecoordinate. It is the inverse of CreateButton's
	 * placement. On a landscape screen 1920 wide with dis_size 120, a view at 440, 300 is stored
	 * as x 1920 - 300 - 60 = 1560 and y 440 + 60 = 500. DisplayAllBtn then centres it at 500, 1920
	 * - 1560 = 360, which puts it back at 440, 300.
	 */
	public void GetTagCoordinate(int tagview,boolean boolisland)
	{
		boolean boolisfind=false;
		int centerx=0;
		int centery=0;
		for(int i=0;i<drags.size();i++)
			{
				DragViewGroup view1=  drags.get(i);
				int src2 =(int)view1.getTag();
				if(src2 ==tagview)
				{
					centerx=(int)view1.getX();
					centery=(int)view1.getY();
					boolisfind=true;
					break;
				}
			}
        if(boolisfind)
        {
        	// Restores the unswapped real size that was swapped in the save above.
        	MainActivity.currscreenWidth=MainActivity.realscreenWidth;
    		MainActivity.currscreenHeight=MainActivity.realscreenHeight;
        	// Landscape maps the view centre to (width - top - half size, left + half size).
        	// Portrait measures from half the height, with the same half-size terms. If no view
        	// has this tag, nothing is saved.
        	if(boolisland)
    			ButtonSavecoordinate(tagview, MainActivity.currscreenWidth-centery-Utils.dis_size/2, centerx+Utils.dis_size/2,Utils.dis_size);
    		else
    			ButtonSavecoordinate(tagview, MainActivity.currscreenHeight/2-centery-Utils.dis_size/2, centerx+Utils.dis_size/2,Utils.dis_size);    
        }
		
	}
	/**
	 * Changes the picture of every view whose tag equals tagview exactly, using an icon from
	 * initBtnView at the current dis_size. A tag that has no view is ignored.
	 */
	public void ChangeTagImage(int tagview,int imageid)
	{
		for(int i=0;i<drags.size();i++)
		{
			DragViewGroup view1=  drags.get(i);
			int src2 =(int)view1.getTag();
			if(src2 ==tagview)
			{
				
				// Adds the image view on top of any children the view already has.
				view1.addView(initBtnView(imageid));
				
			}
		}
	}
	// resets every combination key except the given one
	public void SearchDeleteAllCommKey(int commkey_exception)
	{
		
		// The array holds references to the same KeyInfo objects as k1..k24, so type changes below
		// are written into buff_keybitinfo itself.
		buff_keybit_allkey[0]=buff_keybitinfo.k1;
		buff_keybit_allkey[1]=buff_keybitinfo.k2;
		buff_keybit_allkey[2]=buff_keybitinfo.k3;
		buff_keybit_allkey[3]=buff_keybitinfo.k4;
		buff_keybit_allkey[4]=buff_keybitinfo.k5;
		buff_keybit_allkey[5]=buff_keybitinfo.k6;
		buff_keybit_allkey[6]=buff_keybitinfo.k7;
		buff_keybit_allkey[7]=buff_keybitinfo.k8;
		buff_keybit_allkey[8]=buff_keybitinfo.k9;
		buff_keybit_allkey[9]=buff_keybitinfo.k10;
		buff_keybit_allkey[10]=buff_keybitinfo.k11;
		buff_keybit_allkey[11]=buff_keybitinfo.k12;
		buff_keybit_allkey[12]=buff_keybitinfo.k13;
		buff_keybit_allkey[13]=buff_keybitinfo.k14;
		buff_keybit_allkey[14]=buff_keybitinfo.k15;
		buff_keybit_allkey[15]=buff_keybitinfo.k16;
		buff_keybit_allkey[16]=buff_keybitinfo.k17;
		buff_keybit_allkey[17]=buff_keybitinfo.k18;
		buff_keybit_allkey[18]=buff_keybitinfo.k19;
		buff_keybit_allkey[19]=buff_keybitinfo.k20;
		buff_keybit_allkey[20]=buff_keybitinfo.k21;
		buff_keybit_allkey[21]=buff_keybitinfo.k22;
		buff_keybit_allkey[22]=buff_keybitinfo.k23;
		buff_keybit_allkey[23]=buff_keybitinfo.k24;
    	// The type is compared raw, so only slots whose type is exactly 7 are considered. The
    	// exception is compared by its low byte.
    	for(int i=0;i<24;i++)
		  {
			// Trigger keys revert to type 0x01 with their plain image. Any other combination entry
			// loses its tag.
			if(buff_keybit_allkey[i].type==0x07 && (buff_keybit_allkey[i].key_id&0xff)!= commkey_exception)
			{
				
				
				if((buff_keybit_allkey[i].key_id&0xff)==0x98)		
				{
					buff_keybit_allkey[i].type=0x01;
					ChangeTagImage(0x98,R.drawable.game_rt);
				}
				else if((buff_keybit_allkey[i].key_id&0xff)==0x9a) 
				{
					buff_keybit_allkey[i].type=0x01;
					ChangeTagImage(0x9a,R.drawable.game_rb);
				}
				else if((buff_keybit_allkey[i].key_id&0xff)==0x9c)
				{
					buff_keybit_allkey[i].type=0x01;
					ChangeTagImage(0x9c,R.drawable.game_lt);
				}
				else if((buff_keybit_allkey[i].key_id&0xff)==0x9e) 
				{
					buff_keybit_allkey[i].type=0x01;
					ChangeTagImage(0x9e,R.drawable.game_lb);
				}
				else
				{
					
					// For codes other than 253 and 254, DeleteTag refills buff_keybit_allkey with
					// the same 24 objects, so this loop keeps walking the same slots after the
					// call.
					DeleteTag(buff_keybit_allkey[i].key_id&0xff);
				}				
			}
		}
		
	}
	
	/**
	 * Saves the open settings dialog, relying on the state left by the click handlers and by
	 * disselectview. currmacrobuttontag says whether a macro point or a macro key was chosen,
	 * back_currbuttontag names the key, and selecttable_mode and selecttable_slectrow describe the
	 * dialog. A macro point saves only its times, and a macro key may first become a table entry
	 * through MarcoToOtherKey. Rockers go to SaveRockerViewInfo, and keys go to
	 * SaveSelectViewButtonInfo.
	 */
	public void SelectViewSetDataSave()
	{
		// Macro points are tagged arrayIndex*65536 + pointIndex. For example, 3*65536+5 = 196613.
		// Tags up to 65536 are plain buttons.
		if(currmacrobuttontag>65536)
		{
			View dialogview=DialogView.root;
			// While the macro point panel is shown, only that point's sliders are saved.
			boolean boolsmall=(dialogview.findViewById(R.id.floatdialog_mode3).getVisibility()==VISIBLE);
			if(boolsmall)
			{
				SaveMacroKeyInfo(currmacrobuttontag);
				return;
			}
			// selecttable_slectrow here is the row set when the dialog opened, not the row checked
			// now. Rows 10, 9 and 5 are where code 14 lands in modes 0, 1 and 2.
			switch(selecttable_mode)
			{
			    // Every row except 10 (mode 0), 9 (mode 1) or 5 (mode 2) calls MarcoToOtherKey
			    // before the normal save.
			    case 0:
			    	if(selecttable_slectrow!=10)
			    		 MarcoToOtherKey(back_currbuttontag);
			        break;
			    case 1:
			    	if(selecttable_slectrow!=9)
			    		 MarcoToOtherKey(back_currbuttontag);
			    	break;
			   case 2:
			    	if(selecttable_slectrow!=5)
						MarcoToOtherKey(back_currbuttontag);
			    	break;
			}
		}			
		// Editing the current combination key gives AddNewBtnTag the first chance, and a true
		// result ends the save.
		if(back_currbuttontag==(buff_keybitinfo.comb_key&0xff) && (selecttable_slectrow!=4))
		{
			if((AddNewBtnTag(buff_keybitinfo.comb_key&0xff,true)==true))
				return;
			
		}
		if(back_currbuttontag==0xfe) //left rocker
		{
			SaveRockerViewInfo(0xfe);
		}
		else if(back_currbuttontag==0xfd) //right rocker
		{
			SaveRockerViewInfo(0xfd);
		}
		else
		{
			
			// Buttons are looked up by the low byte of the tag. If no entry is found, nothing is
			// saved.
			KeyInfo currbuttoninfo=SearchKeyValue(back_currbuttontag&0xff);
			if(currbuttoninfo==null) 
			   return;
			SaveSelectViewButtonInfo(currbuttoninfo);
			
		}
	}
	
	/**
	 * Stores the two sliders of the macro point panel as the point's execution and pause times, in
	 * the steps that macroallbuttonClick shows as 15 ms each. The part of the tag above 16 bits is
	 * passed to setmacropointdata as the key code it matches, and the low part as the point index.
	 */
	public void SaveMacroKeyInfo(int macrocurrbuttontag)
	{
		View dialogview=DialogView.root;
		SeekBar seb1=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode3_slider1);
		SeekBar seb2=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode3_slider2);
		int arryid=macrocurrbuttontag/65536;
		// These reverse the encoding above. For example, 196613 gives array 3 and point 5.
		int spotid=macrocurrbuttontag%65536;
		// Index 2 writes continuedtime and index 3 writes pausetime, and both keep only the low 8
		// bits of the slider.
		this.setmacropointdata(arryid, spotid, 2,seb1.getProgress());
		this.setmacropointdata(arryid, spotid, 3,seb2.getProgress());
	}
	/**
	 * Writes the rocker dialog back into the left rocker for 0xfe or the right rocker for 0xfd,
	 * and any other code changes nothing. Only type and para change; the position fields are left
	 * alone.
	 */
	public void SaveRockerViewInfo(int rocker)
	{
		View dialogview=DialogView.root;
		SeekBar seb1=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode2_slider1);
	    SeekBar seb2=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode2_slider2);
		if(rocker==0xfe)
		{
			// The radio button chosen in the dialog is not read here, so the stored type is the
			// one that disrockersetview opened the dialog with.
			buff_keybitinfo.l_rocker_type=(byte)(rockerset_type&0xff);
			// Type 1 keeps the speed slider value. Any other type keeps the radius slider value.
			if(rockerset_type==1) //rockermode
				buff_keybitinfo.l_rocker_para=(short)(seb2.getProgress()&0xffff);
			else
				buff_keybitinfo.l_rocker_para=(short)(seb1.getProgress()&0xffff);			
		}
		else if(rocker==0xfd)
		{
			buff_keybitinfo.r_rocker_type=(byte)(rockerset_type&0xff);
			if(rockerset_type==1) //rockermode
				buff_keybitinfo.r_rocker_para=(short)(seb2.getProgress()&0xffff);
			else
				buff_keybitinfo.r_rocker_para=(short)(seb1.getProgress()&0xffff);	
		}
		
	}

    // Opens the settings dialog and fills it in for the given mode, touch event type and packed slider values.
    public void  disselectview(int mode,String row_touchEventName,int row_posnum,int row_sliderinfo){
        // Starts as the event code and is rewritten below into a child index of the mode's radio
        // group. A code with no case keeps its own value as that index.
        int row = row_posnum;
        // The dialog is shown first, and only then is DialogView.root read, so every lookup below
        // acts on the view just shown.
        FloatWindowManager.getInstance(mContext).showSettingDialogView(mode);
        // This local shadows the field of the same name. All lookups in this method use the dialog
        // root.
        View root = DialogView.root;
        // The OK label is set in each handled case below: Setting for code 14 and MenuOK for the
        // others. A code with no case keeps the label from the previous call.
        TextView okbtn = (TextView) root.findViewById(R.id.floatdialog_okbtn);
        ((TextView) root.findViewById(R.id.floatdialog_title)).setText(row_touchEventName);
        final TextView text = (TextView) root.findViewById(R.id.floatdialog_mode1_info);
        final TextView Radius = (TextView) root.findViewById(R.id.floatdialog_mode1_radius);
        final SeekBar slider = (SeekBar) root.findViewById(R.id.floatdialog_mode1_slider);
        final TextView Radius2 = (TextView) root.findViewById(R.id.floatdialog_mode1_radius2);
        final SeekBar slider2 = (SeekBar) root.findViewById(R.id.floatdialog_mode1_slider2);
        final TextView Radius3 = (TextView) root.findViewById(R.id.floatdialog_mode1_radius3);
        final SeekBar slider3 = (SeekBar) root.findViewById(R.id.floatdialog_mode1_slider3);
        final LinearLayout gunrow = (LinearLayout) root.findViewById(R.id.floatdialog_mode1_gun);
        // The dialog's widgets can carry state from an earlier call, so each branch below sets the
        // visibility of every widget it relies on.
        text.setVisibility(VISIBLE);
        // Stored before the dialog is filled, so it always matches the mode being shown.
        selecttable_mode =  mode;
        // Each mode has its own radio group and its own numbering, so the same event code lands on
        // different children. For example, code 15 becomes 11 in mode 0, 10 in mode 1 and 6 in
        // mode 2.
        if(mode == 0){
            // Mode 0 mapping: 1→0, 3→3, 7→4, 2→7, 8→8, 9→9, 14→10, 15→11. Code 6 is split further
            // by its subtype.
            switch (row) {
                case 14:
                    okbtn.setText(R.string.Setting);
                    text.setText(R.string.Automaticcompletionofaseriesofoperations);
                    row = 10;
                    break;
                case 3:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Onebuttoncansettwopointsonthescreen);
                    row = 3;
                    break;
                case 1:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
                    row = 0;
                    break;
                case 2:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Whenyoupressthekeytoreleaseit);
                    row = 7;
                    break;
                case 7:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.OnlyoneofL1R1L2R2canbeselected);
                    row = 4;
                    break;
                case 8:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
                    row = 8;
                }break;
                case 9:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
                    row = 9;
                }break;

                case 15:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
                    row = 11;
                    break;
                case 6:
                    okbtn.setText(R.string.MenuOK);
                    // For code 6 the low byte of row_sliderinfo is a subtype: 2→1, 1→2, 3→5, 5→6.
                    // Any other subtype leaves row at 6 and keeps the previous info text.
                    switch (row_sliderinfo&0xff){
                        case 1:{// 该操作在游戏中的技能发送操作时适用,左摇杆工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftstickworks);
                            row = 2;
                        } break;
                        case 2:{// 该操作在游戏中的技能发送操作时适用,右摇杆工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTherightstickworks);
                            row = 1;
                        } break;
                        case 3:{// 该操作在游戏中的技能发送操作时适用,左右摇杆都工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftandrightstickswork);
                            row = 5;
                        }break;
                        case 5:{//以该点为中心，旋转视角的角度;
                            text.setText(R.string.Rotatetheangleofviewaroundthispoint);
                            row = 6;
                        }break;
                    }

                    break;
            }
            // Slide entry: the low byte is the slide speed, and bits 8–15 select the press,
            // release or hold button.
            if(row == 8){
                RadioGroup type  = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.Press);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.Release);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.Holdtoopenandreleasetostop);
                // Bits 8–15 are used directly as the child index, so they must be 0 to 2 to hit
                // one of the three buttons.
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo>>8)&0xFF)).setChecked(true);

                // The range is set before the progress because SeekBar clamps progress to the
                // current min and max. Otherwise a range left from a previous call could cut the
                // value.
                slider.setMax(13);
                // SeekBar.setMin needs API level 26 or higher.
                slider.setMin(1);
                // The speed is shown as-is. For example, 0x0105 gives speed 5 with the Release
                // button checked.
                slider.setProgress(row_sliderinfo&0xFF);

                slider.setVisibility(VISIBLE);
                // Only this label puts ":" between the text and the number. The other labels join
                // them directly.
                Radius.setText(SpUtil.getStringByLocale(R.string.Slidingspeed,MyAppclication.MyAppclication_Locale)+":"+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if(row == 9){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.ClickingfrequencyHigh);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.ClickingfrequencyMiddle);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.ClickingfrequencyLow);
                RadioGroup type = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                // The low byte holds a click frequency from 1 to 3 and is shifted down by one to
                // index the High, Middle or Low button. A 0 or a value above 3 finds no child.
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo&0xFF)-1)).setChecked(true);
                // Click frequency uses only the radio buttons, so the slider is removed from the
                // layout.
                slider.setVisibility(GONE);
                Radius.setText(R.string.Clickingfrequency);
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if (row == 11){
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);

                // Gun entry packs three values: bits 0–7 are the pressure cycle (0–20), bits 8–15
                // the pressure range (0–50) and bits 24–31 the firing speed (0–10). Bits 16–23 are
                // not read. For example, 0x0A000F05 gives cycle 5, range 15 and speed 10.
                slider.setMax(20);
                // The minimum is reset to 0 because the slide branch of an earlier call may have
                // left it at 1.
                slider.setMin(0);
                slider.setProgress(row_sliderinfo&0xFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Pressurecycle,MyAppclication.MyAppclication_Locale)+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);

                // Each gun slider gets its own range before its progress, for the same clamping
                // reason given in the slide branch.
                slider2.setMax(50);
                slider2.setMin(0);
                slider2.setProgress((row_sliderinfo>>8)&0xFF);
                slider2.setVisibility(VISIBLE);
                Radius2.setText(SpUtil.getStringByLocale(R.string.Pressurerange,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFF));
                Radius2.setVisibility(VISIBLE);

                slider3.setMax(10);
                slider3.setMin(0);
                slider3.setProgress((row_sliderinfo>>24)&0xFF);
                slider3.setVisibility(VISIBLE);
                Radius3.setText(SpUtil.getStringByLocale(R.string.Firingspeed,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>24)&0xFF));
                Radius3.setVisibility(VISIBLE);
                // The extra gun sliders sit in gunrow, which only this branch makes visible.
                gunrow.setVisibility(VISIBLE);
            } else if(row == 1 || row == 2 || row == 5) {
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                // Stick entries read a 16-bit radius from bits 8–23 and use the low byte as the
                // subtype. For example, 0x00006401 gives the left stick with radius 100, on a
                // slider from 0 to 600.
                slider.setMax(600);
                slider.setMin(0);
                slider.setProgress((row_sliderinfo>>8)&0xFFFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Radiussetting,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFFFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }
            else {
                ((RadioGroup)root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setChecked(true);
                // The slider is hidden here, so the value set just before it is never shown to the
                // user.
                slider.setProgress(220);
                slider.setVisibility(INVISIBLE);
                Radius.setVisibility(INVISIBLE);
                gunrow.setVisibility(GONE);
            }

            // The remapped index is stored and then checked in radioGroup1. It must be a valid
            // child index of that group.
            selecttable_slectrow = row;
            ((RadioButton)((RadioGroup)root.findViewById(R.id.floatdialog_mode1_radioGroup1)).getChildAt(row)).setChecked(true);
        }
        else if(mode == 1){
            // Mode 1 mapping: 1→0, 3→3, 2→6, 8→7, 9→8, 14→9, 15→10. Code 7 has no case here and
            // keeps 7 as its index.
            switch (row) {
                case 14:{
                    okbtn.setText(R.string.Setting);
                    text.setText(R.string.Automaticcompletionofaseriesofoperations);
                    row = 9;
                }
                break;
                case 2:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Whenyoupressthekeytoreleaseit);
                    row = 6;
                }break;
                case 3:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Onebuttoncansettwopointsonthescreen);
                    row = 3;
                }break;
                case 1:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
                    row = 0;
                }break;
                case 6:{
                    okbtn.setText(R.string.MenuOK);
                    // The subtype mapping differs from mode 0: 2→1, 1→2, 3→4, 5→5. Any other
                    // subtype leaves row at 6.
                    switch (row_sliderinfo&0xff){
                        case 1:{// 该操作在游戏中的技能发送操作时适用,左摇杆工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftstickworks);
                            row = 2;
                        } break;
                        case 2:{// 该操作在游戏中的技能发送操作时适用,右摇杆工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTherightstickworks);
                            row = 1;
                        } break;
                        case 3:{// 该操作在游戏中的技能发送操作时适用,左右摇杆都工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftandrightstickswork);
                            row = 4;
                        }break;
                        case 5:{//以该点为中心，旋转视角的角度;
                            text.setText(R.string.Rotatetheangleofviewaroundthispoint);
                            row = 5;
                        }break;
                    }
                   break;
                }
                case 8:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
                    row = 7;
                }break;
                case 9:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
                    row = 8;
                }break;

                case 15:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
                    row = 10;
                }break;
            }
            // Same slide layout as in mode 0, but at index 7 in this mode's numbering.
            if(row == 7){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.Press);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.Release);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.Holdtoopenandreleasetostop);
                RadioGroup type  = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                ((RadioButton) type.getChildAt((row_sliderinfo>>8)&0xFF)).setChecked(true);
                type.setVisibility(VISIBLE);

                slider.setMax(13);
                slider.setMin(1);
                slider.setProgress(row_sliderinfo&0xFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Slidingspeed,MyAppclication.MyAppclication_Locale)+":"+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if(row == 8){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.ClickingfrequencyHigh);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.ClickingfrequencyMiddle);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.ClickingfrequencyLow);
                // Same click-frequency layout as in mode 0. The low byte must be 1 to 3.
                RadioGroup type = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo&0xFF)-1)).setChecked(true);
                slider.setVisibility(GONE);
                Radius.setText(R.string.Clickingfrequency);
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if (row == 10){
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);

                // Same gun packing as in mode 0: cycle in bits 0–7, range in bits 8–15, speed in
                // bits 24–31.
                slider.setMax(20);
                slider.setMin(0);
                slider.setProgress((row_sliderinfo&0xFF));
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Pressurecycle,MyAppclication.MyAppclication_Locale)+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);

                slider2.setMax(50);
                slider2.setMin(0);
                slider2.setProgress(((row_sliderinfo>>8)&0xFF));
                slider2.setVisibility(VISIBLE);
                Radius2.setText(SpUtil.getStringByLocale(R.string.Pressurerange,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFF));
                Radius2.setVisibility(VISIBLE);

                slider3.setMax(10);
                slider3.setMin(0);
                slider3.setProgress(((row_sliderinfo>>24)&0xFF));
                slider3.setVisibility(VISIBLE);
                Radius3.setText(SpUtil.getStringByLocale(R.string.Firingspeed,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>24)&0xFF));
                Radius3.setVisibility(VISIBLE);
                gunrow.setVisibility(VISIBLE);
            }
            else if(row == 1 || row == 2 || row == 4) {
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                // The same 0 to 600 range as mode 0's stick rows, set before the progress.
                slider.setMax(600);
                slider.setMin(0);
                slider.setProgress((row_sliderinfo>>8)&0xFFFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Radiussetting,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFFFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }
            else {
                ((RadioGroup)root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setChecked(true);
                slider.setProgress(220);
                // GONE removes the slider and label from the layout, while mode 0 uses INVISIBLE
                // and keeps their space.
                slider.setVisibility(GONE);
                Radius.setVisibility(GONE);
                gunrow.setVisibility(GONE);
            }

            // Checked in radioGroup2, which uses mode 1's numbering.
            selecttable_slectrow = row;
            ((RadioButton)((RadioGroup)root.findViewById(R.id.floatdialog_mode1_radioGroup2)).getChildAt(row)).setChecked(true);
        }else if(mode == 2){
            // Mode 2 hides the slider before the switch. Only the slide and gun branches show it
            // again.
            slider.setProgress(220);
            slider.setVisibility(GONE);
            Radius.setVisibility(GONE);
            // Mode 2 mapping: 1→0, 3→1, 2→2, 8→3, 9→4, 14→5, 15→6. Codes 6 and 7 have no case and
            // keep their own value.
            switch (row) {
                case 14:{
                    okbtn.setText(R.string.Setting);
                    text.setText(R.string.Automaticcompletionofaseriesofoperations);
                    row = 5;
                }break;
                case 3:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Onebuttoncansettwopointsonthescreen);
                    row = 1;
                }break;
                case 1:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
                    row = 0;
                }break;
                case 2:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Whenyoupressthekeytoreleaseit);
                    row = 2;
                }break;
                case 8:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
                    row = 3;
                }break;
                case 9:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
                    row = 4;
                }break;
                case 15:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
                    row = 6;
                }break;
            }
            // Same slide layout, at index 3 here.
            if(row == 3){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.Press);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.Release);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.Holdtoopenandreleasetostop);
                RadioGroup type = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo>>8)&0xFF)).setChecked(true);
                slider.setMax(13);
                slider.setMin(1);
                slider.setProgress(row_sliderinfo&0xFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Slidingspeed,MyAppclication.MyAppclication_Locale)+":"+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if(row == 4){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.ClickingfrequencyHigh);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.ClickingfrequencyMiddle);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.ClickingfrequencyLow);
                // The low byte must be 1 to 3, as in the other modes.
                RadioGroup type = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo&0xFF)-1)).setChecked(true);

                slider.setVisibility(GONE);
                Radius.setText(R.string.Clickingfrequency);
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if (row == 6){
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                // Same gun packing, at index 6 here.
                slider.setMax(20);
                slider.setMin(0);
                slider.setProgress((row_sliderinfo&0xFF));
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Pressurecycle,MyAppclication.MyAppclication_Locale)+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);
                slider2.setMax(50);
                slider2.setMin(0);
                slider2.setProgress((row_sliderinfo>>8)&0xFF);
                slider2.setVisibility(VISIBLE);
                Radius2.setText(SpUtil.getStringByLocale(R.string.Pressurerange,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFF));
                Radius2.setVisibility(VISIBLE);
                slider3.setMax(10);
                slider3.setMin(0);
                slider3.setProgress((row_sliderinfo>>24)&0xFF);
                slider3.setVisibility(VISIBLE);
                Radius3.setText(SpUtil.getStringByLocale(R.string.Firingspeed,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>24)&0xFF));
                Radius3.setVisibility(VISIBLE);
                gunrow.setVisibility(VISIBLE);
            }else {
                ((RadioGroup)root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setChecked(true);
                // The slider is hidden in this branch, so this value is not shown.
                slider.setProgress(100);
                slider.setVisibility(INVISIBLE);
                Radius.setVisibility(INVISIBLE);
                gunrow.setVisibility(GONE);
            }

            // Checked in radioGroup3, which uses mode 2's numbering.
            selecttable_slectrow = row;
            ((RadioButton)((RadioGroup)root.findViewById(R.id.floatdialog_mode1_radioGroup3)).getChildAt(row)).setChecked(true);
        }
    }

    /**
     * Opens the settings dialog for a tapped key button. It records the tag in back_currbuttontag
     * for SelectViewSetDataSave. It uses mode 0 for triggers and shoulders, mode 1 for face keys
     * and stick presses, and mode 2 for directions, and passes the slot's type and para so the
     * dialog opens on the stored setting. Rockers open disrockersetview with their own records. A
     * tag whose low byte has no case opens nothing and leaves display_btn_tag unchanged.
     */
    public void allbuttonClick(int key) {
        // Any button click clears the macro selection, which ButtonSavecoordinate sets again for
        // macro tags.
        currmacrobuttontag = 0;
        back_currbuttontag = key;
        // Tags can carry bits above the low byte; the table lookup uses only the low byte, but
        // display_btn_tag keeps the full tag.
        int keyvaluekey = key & 0xff;
        // Only a bare tag equal to the combination key's low byte gets this branch; it is always
        // shown with type 7 and para 0 instead of its stored settings.
        if (key == (buff_keybitinfo.comb_key & 0xff)) {
            // Code 7 with para 0 opens mode 0 on its combination row, row 4, whatever para the
            // trigger has stored. This branch does not check display_btn_tag, so the dialog is
            // rebuilt on every tap.
            switch (key) {
                case 0x98://右扳机显示
                    disselectview(0, "RT(R2) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), 7, 0);
                    display_btn_tag = key;
                    break;
                case 0x9a://右握键显示
                    disselectview(0, "RB(R1) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), 7, 0);
                    display_btn_tag = key;
                    break;
                case 0x9c://左扳机显示
                    disselectview(0, "LT(L2) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), 7, 0);
                    display_btn_tag = key;
                    break;
                case 0x9e://左握建显示
                    disselectview(0, "LB(L1) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), 7, 0);
                    display_btn_tag = key;
                    break;
            }
        } else {
            switch (keyvaluekey) {
                case 0xa0://Y键显示
                    // Clicking the tag already shown does not rebuild the panel; display_btn_tag
                    // is still updated either way.
                    if (display_btn_tag != key) {
                        KeyInfo infoy = SearchKeyValue(keyvaluekey);
                        // A key missing from the table shows nothing, yet still becomes the
                        // displayed tag.
                        if (infoy != null)
                            disselectview(1, "Y " +
                                    SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), infoy.type, infoy.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xa2://X键显示
                    if (display_btn_tag != key) {
                        KeyInfo infox = SearchKeyValue(keyvaluekey);
                        if (infox != null)
                            disselectview(1, "X " +
                                    SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), infox.type, infox.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xa4://B键显示
                    if (display_btn_tag != key) {
                        KeyInfo infob = SearchKeyValue(keyvaluekey);
                        if (infob != null)
                            disselectview(1, "B " +
                                    SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), infob.type, infob.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xa6://A键显示
                    if (display_btn_tag != key) {
                        KeyInfo infoa = SearchKeyValue(keyvaluekey);
                        if (infoa != null)
                            disselectview(1, "A " +
                                    SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), infoa.type, infoa.para);
                    }
                    display_btn_tag = key;
                    break;
                // Direction keys open mode 2, whose row list has no stick, rotation or combination
                // rows.
                case 0xa8://方向右键显示
                    if (display_btn_tag != key) {
                        KeyInfo keyrightBtn = SearchKeyValue(keyvaluekey);
                        if (keyrightBtn != null)
                            disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyRight, MyAppclication.MyAppclication_Locale), keyrightBtn.type, keyrightBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xaa://方向左键显示
                    if (display_btn_tag != key) {
                        KeyInfo keyleftBtn = SearchKeyValue(keyvaluekey);
                        if (keyleftBtn != null)
                            disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyLeft, MyAppclication.MyAppclication_Locale), keyleftBtn.type, keyleftBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xac://方向下键显示
                    if (display_btn_tag != key) {
                        KeyInfo keydownBtn = SearchKeyValue(keyvaluekey);
                        if (keydownBtn != null)
                            disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyDown, MyAppclication.MyAppclication_Locale), keydownBtn.type, keydownBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xae://方向上键显示
                    if (display_btn_tag != key) {
                        KeyInfo keyupBtn = SearchKeyValue(keyvaluekey);
                        if (keyupBtn != null)
                            disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyUp, MyAppclication.MyAppclication_Locale), keyupBtn.type, keyupBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x94://R3
                    if (display_btn_tag != key) {
                        KeyInfo keyR3Btn = SearchKeyValue(keyvaluekey);
                        if (keyR3Btn != null)
                            disselectview(1, "R3 " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyR3Btn.type, keyR3Btn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x96://L3
                    if (display_btn_tag != key) {
                        KeyInfo keyL3Btn = SearchKeyValue(keyvaluekey);
                        if (keyL3Btn != null)
                            disselectview(1, "L3 " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyL3Btn.type, keyL3Btn.para);
                    }
                    display_btn_tag = key;
                    break;
                // This case is reached when the tag differs from the combination key's code, so
                // the trigger opens in mode 0 with its stored type and para.
                case 0x98://右扳机显示
                    if (display_btn_tag != key) {
                        KeyInfo keyRTBtn = SearchKeyValue(keyvaluekey);
                        if (keyRTBtn != null)
                            disselectview(0, "RT(R2) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyRTBtn.type, keyRTBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x9a://右握键显示
                    if (display_btn_tag != key) {
                        KeyInfo keyRBBtn = SearchKeyValue(keyvaluekey);
                        if (keyRBBtn != null)
                            disselectview(0, "RB(R1) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyRBBtn.type, keyRBBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x9c://左扳机显示
                    if (display_btn_tag != key) {
                        KeyInfo keyLTBtn = SearchKeyValue(keyvaluekey);
                        if (keyLTBtn != null)
                            disselectview(0, "LT(L2) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyLTBtn.type, keyLTBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x9e://左握建显示
                    if (display_btn_tag != key) {
                        KeyInfo keyLBBtn = SearchKeyValue(keyvaluekey);
                        if (keyLBBtn != null)
                            disselectview(0, "LB(L1) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyLBBtn.type, keyLBBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                // The rocker codes pass their stored type and para straight to disrockersetview.
                case 0xfd:
                    if (display_btn_tag != key) {
                        disrockersetview(SpUtil.getStringByLocale(R.string.Rightsticksetting, MyAppclication.MyAppclication_Locale), buff_keybitinfo.r_rocker_type, buff_keybitinfo.r_rocker_para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xfe:
                    if (display_btn_tag != key) {
                        disrockersetview(SpUtil.getStringByLocale(R.string.Leftsticksetting, MyAppclication.MyAppclication_Locale), buff_keybitinfo.l_rocker_type, buff_keybitinfo.l_rocker_para);
                    }
                    display_btn_tag = key;
                    break;


            }
        }
    }


    /**
     * Stores a centre position for a tag. Rocker tags write the rocker fields, and macro tags with
     * gamehandle_ver 1 write a macro point. Any other tag writes the slot found by its low byte: x
     * and y for a main button, or para (packed y for type 8) for the second point of a pair.
     * target_x and target_y are in the stored frame that GetTagCoordinate and the Rec methods
     * produce, not raw screen pixels.
     */
    public void ButtonSavecoordinate(int currbuttontag, int target_x, int target_y, int dis_size) {
        // land only chooses the type 8 packing; the other paths store the numbers as they are
        // given.
        boolean land = Device_isLand();
        // The current screen size is reset to the real size on every save, whatever the
        // orientation.
        MainActivity.currscreenWidth = MainActivity.realscreenWidth;
        MainActivity.currscreenHeight = MainActivity.realscreenHeight;
        // 253 and 254 are the right and left stick tags (0xfd and 0xfe in allbuttonClick);
        // positions are truncated to 16 bits.
        if (currbuttontag == 253) {
            buff_keybitinfo.r_rocker_x = (short) (target_x & 0xffff);
            buff_keybitinfo.r_rocker_y = (short) (target_y & 0xffff);
        } else if (currbuttontag == 254) {
            buff_keybitinfo.l_rocker_x = (short) (target_x & 0xffff);
            buff_keybitinfo.l_rocker_y = (short) (target_y & 0xffff);
        } else if (MainActivity.gamehandle_ver == 1 && currbuttontag > 0x10000) {
            for (int id = 0; id < 24; id++) {
                // Macro tags hold the key id in the bits above 0xFFFF and the macro point index in
                // the low 16 bits. Example: 0xA00002 means key 0xA0, point 2. Every matching entry
                // of the 24 is updated.
                if (buff_macro.k[id].key_id == (byte) ((currbuttontag / 0x10000) & 0xff)) {
                    int macro_id = currbuttontag % 0x10000;
                    // A point index at or past macrocout is not written, but currmacrobuttontag is
                    // still set.
                    if ((buff_macro.k[id].macrocout & 0xff) > macro_id) {
                        buff_macro.k[id].p[macro_id].x = (short) (target_x & 0xffff);
                        buff_macro.k[id].p[macro_id].y = (short) (target_y & 0xffff);

                    }
                    currmacrobuttontag = currbuttontag;
                }
            }
        } else {
            KeyInfo temp = SearchKeyValue(currbuttontag & 0xff);
            if (temp != null) {
                // Tags above 0xff address the same KeyInfo as their low byte but store into y or
                // para instead of x.
                if (currbuttontag > 0xff) {
                    // The type is compared raw, so only a type of exactly 8 gets the packed form.
                    if (temp.type == 8) {
                        if (land) {//x为中心点距离左边的距离//y为中心点距离上面的距离
                            // Type 8 packs a position into one short: the high byte is target_y
                            // scaled to 0..255 by screen height and the low byte is target_x
                            // scaled by width, with +0.5 rounding. Example: 1920x1080 and center
                            // (960,540) give 128<<8 plus 128, so 0x8080, which reads as a negative
                            // short.
                            temp.y = (short) ((int) (target_y * (255f / MainActivity.realscreenHeight) + 0.5f) << 8);
                            // The compound += narrows the sum back to 16 bits, so the packed bits
                            // stay intact even when the high byte is 128 or more.
                            temp.y += ((short) (target_x * (255f / MainActivity.realscreenWidth) + 0.5f));
                        } else {
                            // In portrait the axes swap: target_x, mirrored about half of
                            // realscreenHeight, fills the high byte, and target_y scaled by width
                            // fills the low byte.
                            temp.y = (short) ((int) ((MainActivity.realscreenHeight / 2 - target_x) * (255f / MainActivity.realscreenHeight) + 0.5f) << 8);
                            temp.y += (short) (target_y * (255f / MainActivity.realscreenWidth) + 0.5f);
                        }
                    } else {
                        // para holds y in the high 16 bits and x in the low 16. Example: (100,200)
                        // gives 200*65536+100 = 0x00C80064. A y of 0x8000 or more makes para
                        // negative.
                        temp.para = ((target_y & 0xffff) * 65536 + (target_x & 0xffff));
                    }

                } else {
                    if (temp.type == 8) {
                        if (land) {//x为中心点距离左边的距离//y为中心点距离上面的距离
                            temp.x = (short) ((int) (target_y * (255f / MainActivity.realscreenHeight) + 0.5f) << 8);
                            temp.x += ((short) (target_x * (255f / MainActivity.realscreenWidth) + 0.5f));
                        } else {
                            temp.x = (short) ((int) ((MainActivity.realscreenHeight / 2 - target_x) * (255f / MainActivity.realscreenHeight) + 0.5f) << 8);
                            temp.x += (short) (target_y * (255f / MainActivity.realscreenWidth) + 0.5f);
                        }
                    } else {
                        // Plain slots keep pixel coordinates truncated to 16 bits.
                        temp.x = (short) (target_x & 0xffff);
                        temp.y = (short) (target_y & 0xffff);
                        // Type 1 keeps a packed copy of the position in para as well as in x and
                        // y.
                        if (temp.type == 1)
                            temp.para = ((target_y & 0xffff) * 65536 + (target_x & 0xffff));
                    }
                }
            }
        }
    }

    /**
     * Portrait uses half of Utils.dis_size for x and half of the real width for y.
     */
    public int getcenter_x(boolean land) {
        if (land)
            return MainActivity.realscreenWidth / 2;
        else
            return Utils.dis_size / 2;
    }

    /**
     * Gives the stored y of a new button, which CreateButton uses as the first screen coordinate:
     * half the real height in landscape and half the real width in portrait.
     */
    public int getcenter_y(boolean land) {
        if (land)
            return MainActivity.realscreenHeight / 2;
        else
            return MainActivity.realscreenWidth / 2;
    }

    /**
     * Places a combination variant, such as 0x93 for the R3 press, at the screen centre. An
     * existing view is raised and its slot is moved there. Otherwise a new view is made with the
     * icon for the current comb_key. When comb_key is none of the four triggers, no view and no
     * slot are made, so the save and redraw that follow find nothing for the key.
     */
    public void RecgeneralBtn(int key, boolean land, int key_rt, int key_rb, int key_lt, int key_lb) {
        if (SearchTag(key, false)) {
            // The coordinates are written before the redraw, because DisplayAllBtn places the
            // button from the table.
            ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
            DisplayAllBtn(false, key);
        } else {
            switch (buff_keybitinfo.comb_key & 0xff) {
                case 0x98:
                    // The centers go in y, x order here, the reverse of the ButtonSavecoordinate
                    // calls.
                    CreateButton(key, key_rt, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;

                case 0x9a:
                    CreateButton(key, key_rb, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;

                case 0x9c:
                    CreateButton(key, key_lt, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;
                case 0x9e:
                    CreateButton(key, key_lb, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;
            }
            ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
            DisplayAllBtn(false, key);
        }
    }

    /**
     * Works like RecgeneralBtn for the trigger and shoulder combination variants. drawstyle names
     * the trigger that the pressed key is, so the combination of a trigger with itself is not
     * drawn, while the save and redraw still run.
     */
    public void RecSFRBtn(int key, boolean land, int drawstyle, int key_rt, int key_rb, int key_lt, int key_lb) {
        if (SearchTag(key, false)) {
            ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
            DisplayAllBtn(false, key);
        } else {
            switch (buff_keybitinfo.comb_key & 0xff) {
                case 0x98:
                    // drawstyle 1 to 4 suppresses creation for RT, RB, LT and LB respectively.
                    if (drawstyle != 1)
                        CreateButton(key, key_rt, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;

                case 0x9a:
                    if (drawstyle != 2)
                        CreateButton(key, key_rb, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;

                case 0x9c:
                    if (drawstyle != 3)
                        CreateButton(key, key_lt, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;
                case 0x9e:
                    if (drawstyle != 4)
                        CreateButton(key, key_lb, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;
            }
            ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
            DisplayAllBtn(false, key);
        }
    }

    //同位置按键
    public void RecCommBtn(int key, int key_pair, boolean land, int key_fun) {
        // Version 1 first looks for the key's macro tag, point 0 (key*0x10000), before the plain
        // key tag.
        if (MainActivity.gamehandle_ver == 1) {
            //宏按键
            if (SearchTag(key * 0x10000, false)) {
                // A key with a macro keeps its macro's point 0 as its on-screen button, so moving
                // it updates that macro point through ButtonSavecoordinate. The redraw then
                // removes and redraws that key's macro views.
                ButtonSavecoordinate(key * 0x10000, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                DisplayAllBtn(false, key);

            } else if (SearchTag(key, false)) {//自已按键
                ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                DisplayAllBtn(false, key);
                // The paired key sharing this position is moved to the same center, but the
                // display call is still made with key, not key_pair.
                if (SearchTag(key_pair, false)) {//另一对称按键
                    ButtonSavecoordinate(key_pair, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                    DisplayAllBtn(false, key);
                }
            } else {
                // A new button is created and its center is then written back through
                // ButtonSavecoordinate.
                CreateButton(key, key_fun, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                DisplayAllBtn(false, key);
            }
        } else {
            if (SearchTag(key, false)) {//自已按键
                ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                DisplayAllBtn(false, key);
                if (SearchTag(key_pair, false)) {//另一对称按键
                    ButtonSavecoordinate(key_pair, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                    DisplayAllBtn(false, key);
                }
            } else {
                // Without gamehandle_ver 1, macros are not looked at, and only the key and its
                // pair are considered.
                CreateButton(key, key_fun, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                DisplayAllBtn(false, key);
            }
        }
    }



    /**
     * Handles one controller report. A report is 20 bytes: byte 0 is the header, bytes 3 to 6
     * carry the stick axes and bytes 7 to 19 carry button codes. Codes 0x88 and 0x8a in byte 7
     * switch between preview and edit or leave, debounced through sfrkey_enable and
     * SELECTorSTARTKeyhandle. In edit mode, 0x11 reports place each pressed button, or a moved
     * stick, at the centre of the screen and save that position.
     */
    public void BLEReceiveData(byte[] event) {
        boolean combflag;
        // Input is ignored entirely while macrodis_flag is set.
        if (macrodis_flag)
            return;
        boolean is_land = Device_isLand();
        // In landscape the current width and height are the real height and width swapped, so the
        // positions computed below follow the orientation.
        if (is_land) {
            MainActivity.currscreenWidth = MainActivity.realscreenHeight;
            MainActivity.currscreenHeight = MainActivity.realscreenWidth;
        } else {
            MainActivity.currscreenWidth = MainActivity.realscreenWidth;
            MainActivity.currscreenHeight = MainActivity.realscreenHeight;
        }
        // Bytes are widened with & 0xff, so every status value is 0..255 and the case constants
        // above 0x7f can match.
        int[] status = new int[event.length];
        for (int i = 0; i < event.length; i++) {
            status[i] = ((event[i] & 0xff));
        }

        // Only 20-byte reports with header 0x15 or 0x11 are read, which keeps indexes 7..19 in
        // range. Other reports are ignored.
        if ((status.length == 20) && ((status[0] == 0x15) || (status[0] == 0x11))) {
            // A zero key byte re-arms the preview/edit keys at once, without waiting for the 100
            // ms message.
            if(status[7] == 0)
                MainActivity.sfrkey_enable = false;

            // 0x88 and 0x8a act only while sfrkey_enable is false, then set it. 0x88 enters
            // preview, or exits with exit_heat when already in preview. 0x8a leaves preview for
            // edit, or exits when already in edit.
            if (status[7] == 0x88)
            {
                if (!MainActivity.sfrkey_enable) {
                    FloatWindowManager manager = FloatWindowManager.getInstance(mContext);
                    // The float item is hidden before either toggle and shown again only on the
                    // paths that stay in the overlay.
                    manager.hideFloatItem();
                    if (MainActivity.preview_mode == true) {
                        Utils.setting_dis = false;
                        Utils.delete_en = false;
                        MainActivity.Heart_EnableTimer = false;
                        // Leaving clears the settings, delete and heartbeat flags first, then
                        // sends the exit value through WriteData21.
                        MainActivity.WriteData21(Utils.IntToByte(Utils.exit_heat));
                    } else {
                        MainActivity.preview_mode = true;
                        manager.showFloatItem(false);
                        // dis_size is switched before the redraw, since CreateButton sizes every
                        // button from it.
                        Utils.dis_size = Utils.previewsize;
                        DisplayAllBtn(true, 0);
                    }
                    MainActivity.sfrkey_enable = true;
                } else {
                    SELECTorSTARTKeyhandle.removeMessages(0x3000);
                    SELECTorSTARTKeyhandle.sendEmptyMessageDelayed(0x3000, 100);
                }

            } else if (status[7] == 0x8a)
            {
                if (!MainActivity.sfrkey_enable) {
                    FloatWindowManager manager = FloatWindowManager.getInstance(mContext);
                    manager.hideFloatItem();
                    if (MainActivity.preview_mode == true) {
                        MainActivity.preview_mode = false;
                        manager.showFloatItem(false);
                        // Edit mode uses editsize, which is again set before the full redraw.
                        Utils.dis_size = Utils.editsize;
                        DisplayAllBtn(true, 0);
                    } else {
                        Utils.setting_dis = false;
                        Utils.delete_en = false;
                        MainActivity.Heart_EnableTimer = false;
                        MainActivity.WriteData21(Utils.IntToByte(Utils.exit_heat));
                    }
                    MainActivity.sfrkey_enable = true;
                } else {
                    SELECTorSTARTKeyhandle.removeMessages(0x3000);
                    SELECTorSTARTKeyhandle.sendEmptyMessageDelayed(0x3000, 100);
                }
            }

            // Button and stick input is recorded only from 0x11 reports, and only outside preview
            // mode.
            if ((status[0] == 0x11) && (!MainActivity.preview_mode)) {
                // A combo is live only when comb_key's low byte is one of the four shoulder codes
                // 0x98, 0x9a, 0x9c or 0x9e and that same code is also in bytes 7..19 of this
                // report. With comb_key 0x98 and 0x98 held, for example, the 0x98 case below
                // itself takes the RecSFRBtn path with index 1.
                if ((((buff_keybitinfo.comb_key & 0xff) == 0x98) || ((buff_keybitinfo.comb_key & 0xff) == 0x9a) ||
                        ((buff_keybitinfo.comb_key & 0xff) == 0x9c) || ((buff_keybitinfo.comb_key & 0xff) == 0x9e))) {
                    // combflag decides, for every code in this report, whether the combination
                    // variant or the plain key is recorded.
                    combflag = false;
                    for (int i = 7; i < 20; i++) {
                        if (status[i] == (buff_keybitinfo.comb_key & 0xff)) {
                            combflag = true;
                            break;
                        }
                    }
                } else
                    combflag = false;
                // A combined press records the code one below the pressed code, so 0x94 becomes
                // 0x93. A plain press records the pressed code plus 0x100 as its second id, so
                // 0x94 gives 0x194. Shoulder codes go through RecSFRBtn with slots 1..4.
                for (int i = 7; i < 20; i++) {
                    // Each of the 13 bytes is handled in turn, so every known code in one report
                    // is placed. Bytes with other values are skipped.
                    switch (status[i]) {
                        case 0x94:
                            if (combflag)
                                RecgeneralBtn(0x93, is_land, R.drawable.game_rt_r3, R.drawable.game_rb_r3, R.drawable.game_lt_r3, R.drawable.game_lb_r3);
                            else
                                RecCommBtn(0x94, 0x194, is_land, R.drawable.game_r3);
                            break;
                        case 0x96:
                            if (combflag)
                                RecgeneralBtn(0x95, is_land, R.drawable.game_rt_l3, R.drawable.game_rb_l3, R.drawable.game_lt_l3, R.drawable.game_lb_l3);
                            else
                                RecCommBtn(0x96, 0x196, is_land, R.drawable.game_l3);
                            break;
                        case 0x98:
                            if (combflag)
                                RecSFRBtn(0x97, is_land, 1, R.drawable.game_rb_rt, R.drawable.game_rb_rt, R.drawable.game_lt_rt, R.drawable.game_lb_rt);
                            else
                                RecCommBtn(0x98, 0x198, is_land, R.drawable.game_rt);
                            break;
                        case 0x9a:
                            if (combflag)
                                RecSFRBtn(0x99, is_land, 2, R.drawable.game_rt_rb, R.drawable.game_rt_rb, R.drawable.game_lt_rb, R.drawable.game_lb_rb);
                            else
                                RecCommBtn(0x9a, 0x19a, is_land, R.drawable.game_rb);
                            break;
                        case 0x9c:
                            if (combflag)
                                RecSFRBtn(0x9b, is_land, 3, R.drawable.game_rt_lt, R.drawable.game_rb_lt, R.drawable.game_rb_lt, R.drawable.game_lb_lt);
                            else
                                RecCommBtn(0x9c, 0x19c, is_land, R.drawable.game_lt);
                            break;
                        case 0x9e:
                            if (combflag)
                                RecSFRBtn(0x9d, is_land, 4, R.drawable.game_rt_lb, R.drawable.game_rb_lb, R.drawable.game_lt_lb, R.drawable.game_lt_lb);
                            else
                                RecCommBtn(0x9e, 0x19e, is_land, R.drawable.game_lb);
                            break;
                        case 0xa0:
                            if (combflag)
                                RecgeneralBtn(0x9f, is_land, R.drawable.game_rt_y, R.drawable.game_rb_y, R.drawable.game_lt_y, R.drawable.game_lb_y);
                            else
                                RecCommBtn(0xa0, 0x1a0, is_land, R.drawable.game_y);
                            break;
                        case 0xa2:
                            if (combflag)
                                RecgeneralBtn(0xa1, is_land, R.drawable.game_rt_x, R.drawable.game_rb_x, R.drawable.game_lt_x, R.drawable.game_lb_x);
                            else
                                RecCommBtn(0xa2, 0x1a2, is_land, R.drawable.game_x);
                            break;
                        case 0xa4:
                            if (combflag)
                                RecgeneralBtn(0xa3, is_land, R.drawable.game_rt_b, R.drawable.game_rb_b, R.drawable.game_lt_b, R.drawable.game_lb_b);
                            else
                                RecCommBtn(0xa4, 0x1a4, is_land, R.drawable.game_b);
                            break;
                        case 0xa6:
                            if (combflag)
                                RecgeneralBtn(0xa5, is_land, R.drawable.game_rt_a, R.drawable.game_rb_a, R.drawable.game_lt_a, R.drawable.game_lb_a);
                            else
                                RecCommBtn(0xa6, 0x1a6, is_land, R.drawable.game_a);
                            break;
                        case 0xa8:
                            if (combflag)
                                RecgeneralBtn(0xa7, is_land, R.drawable.game_rt_right, R.drawable.game_rb_right, R.drawable.game_lt_right, R.drawable.game_lb_right);
                            else
                                RecCommBtn(0xa8, 0x1a8, is_land, R.drawable.game_right);
                            break;
                        case 0xaa:
                            if (combflag)
                                RecgeneralBtn(0xa9, is_land, R.drawable.game_rt_left, R.drawable.game_rb_left, R.drawable.game_lt_left, R.drawable.game_lb_left);
                            else
                                RecCommBtn(0xaa, 0x1aa, is_land, R.drawable.game_left);
                            break;
                        case 0xac:
                            if (combflag)
                                RecgeneralBtn(0xab, is_land, R.drawable.game_rt_down, R.drawable.game_rb_down, R.drawable.game_lt_down, R.drawable.game_lb_down);
                            else
                                RecCommBtn(0xac, 0x1ac, is_land, R.drawable.game_down);
                            break;
                        case 0xae:
                            if (combflag)
                                RecgeneralBtn(0xad, is_land, R.drawable.game_rt_up, R.drawable.game_rb_up, R.drawable.game_lt_up, R.drawable.game_lb_up);
                            else
                                RecCommBtn(0xae, 0x1ae, is_land, R.drawable.game_up);
                            break;
                    }
                }

                // A stick counts as moved when an axis leaves the 0x70..0x90 center range; the left stick wins
                if ((status[3] <= 0x90) && (status[3] >= 0x70) && (status[4] <= 0x90) && (status[4] >= 0x70) || MainActivity.preview_mode) {
                    if (((status[5] > 0x90) || (status[5] < 0x70) || (status[6] > 0x90) || (status[6] < 0x70)) && !MainActivity.preview_mode) {
                        // CreateButton takes y before x, while ButtonSavecoordinate takes x before
                        // y. Keep each argument order when editing either call.
                        CreateButton(0xfd, R.drawable.game_r, getcenter_y(is_land), getcenter_x(is_land), Utils.dis_size);
                        ButtonSavecoordinate(0xfd, getcenter_x(is_land), getcenter_y(is_land), Utils.dis_size);
                        DisplayAllBtn(false, 0xfd);
                    }
                } else {
                    // When the left stick is off centre, the rocker gets a view at the centre, and
                    // AddNewBtnTag gives an unset rocker its default type and para.
                    CreateButton(0xfe, R.drawable.game_l, getcenter_y(is_land), getcenter_x(is_land), Utils.dis_size);
                    ButtonSavecoordinate(0xfe, getcenter_x(is_land), getcenter_y(is_land), Utils.dis_size);
                    DisplayAllBtn(false, 0xfe);
                }

            }

        }
    }

    /**
     * Clears the layout to its defaults: both rockers type 0x02 at 0,0, no combo key, all 24 key
     * slots zeroed, and the macros reinitialised.
     */
    public void NewPress() {
        // The views are dropped first, so nothing on screen still points at the slots cleared
        // below.
        ClearAllBtn();
        // deviceh receives the real width and devicew the real height, the same assignment that
        // SavePressStart makes.
        buff_keybitinfo.deviceh = (short) MainActivity.realscreenWidth;
        buff_keybitinfo.devicew = (short) MainActivity.realscreenHeight;
        buff_keybitinfo.l_rocker_x = 0;
        buff_keybitinfo.l_rocker_y = 0;
        buff_keybitinfo.l_rocker_para = 0;
        buff_keybitinfo.l_rocker_type = 0x02;
        buff_keybitinfo.r_rocker_x = 0;
        buff_keybitinfo.r_rocker_y = 0;
        buff_keybitinfo.r_rocker_para = 0;
        buff_keybitinfo.r_rocker_type = 0x02;
        buff_keybitinfo.comb_key = 0;

        // The array is refilled from k1..k24 so that writes through it change the fields of
        // buff_keybitinfo.
        buff_keybit_allkey[0] = buff_keybitinfo.k1;
        buff_keybit_allkey[1] = buff_keybitinfo.k2;
        buff_keybit_allkey[2] = buff_keybitinfo.k3;
        buff_keybit_allkey[3] = buff_keybitinfo.k4;
        buff_keybit_allkey[4] = buff_keybitinfo.k5;
        buff_keybit_allkey[5] = buff_keybitinfo.k6;
        buff_keybit_allkey[6] = buff_keybitinfo.k7;
        buff_keybit_allkey[7] = buff_keybitinfo.k8;
        buff_keybit_allkey[8] = buff_keybitinfo.k9;
        buff_keybit_allkey[9] = buff_keybitinfo.k10;
        buff_keybit_allkey[10] = buff_keybitinfo.k11;
        buff_keybit_allkey[11] = buff_keybitinfo.k12;
        buff_keybit_allkey[12] = buff_keybitinfo.k13;
        buff_keybit_allkey[13] = buff_keybitinfo.k14;
        buff_keybit_allkey[14] = buff_keybitinfo.k15;
        buff_keybit_allkey[15] = buff_keybitinfo.k16;
        buff_keybit_allkey[16] = buff_keybitinfo.k17;
        buff_keybit_allkey[17] = buff_keybitinfo.k18;
        buff_keybit_allkey[18] = buff_keybitinfo.k19;
        buff_keybit_allkey[19] = buff_keybitinfo.k20;
        buff_keybit_allkey[20] = buff_keybitinfo.k21;
        buff_keybit_allkey[21] = buff_keybitinfo.k22;
        buff_keybit_allkey[22] = buff_keybitinfo.k23;
        buff_keybit_allkey[23] = buff_keybitinfo.k24;
        for (int i = 0; i < 24; i++) {
            buff_keybit_allkey[i].type = 0;
            buff_keybit_allkey[i].key_id = 0;
            buff_keybit_allkey[i].x = 0;
            buff_keybit_allkey[i].y = 0;
            buff_keybit_allkey[i].para = 0;
        }
        buff_macro.Init();
    }

    /**
     * Returns false as soon as any rocker, combo or key field, or any macro count, differs from
     * the NewPress defaults.
     */
    public boolean SaveDataEmpty() {
        long total;
        total = buff_keybitinfo.l_rocker_x + 0L + buff_keybitinfo.l_rocker_y + buff_keybitinfo.l_rocker_para + buff_keybitinfo.l_rocker_type;
        total += buff_keybitinfo.r_rocker_x + 0L + buff_keybitinfo.r_rocker_y + buff_keybitinfo.r_rocker_para + buff_keybitinfo.r_rocker_type;
        total += buff_keybitinfo.comb_key;
        // Two rocker types of 0x02 with every other field zero sum to exactly 4, the state
        // NewPress leaves behind. The + 0L makes the sums use long arithmetic.
        if (total != 0x04)
            return false;

        buff_keybit_allkey[0] = buff_keybitinfo.k1;
        buff_keybit_allkey[1] = buff_keybitinfo.k2;
        buff_keybit_allkey[2] = buff_keybitinfo.k3;
        buff_keybit_allkey[3] = buff_keybitinfo.k4;
        buff_keybit_allkey[4] = buff_keybitinfo.k5;
        buff_keybit_allkey[5] = buff_keybitinfo.k6;
        buff_keybit_allkey[6] = buff_keybitinfo.k7;
        buff_keybit_allkey[7] = buff_keybitinfo.k8;
        buff_keybit_allkey[8] = buff_keybitinfo.k9;
        buff_keybit_allkey[9] = buff_keybitinfo.k10;
        buff_keybit_allkey[10] = buff_keybitinfo.k11;
        buff_keybit_allkey[11] = buff_keybitinfo.k12;
        buff_keybit_allkey[12] = buff_keybitinfo.k13;
        buff_keybit_allkey[13] = buff_keybitinfo.k14;
        buff_keybit_allkey[14] = buff_keybitinfo.k15;
        buff_keybit_allkey[15] = buff_keybitinfo.k16;
        buff_keybit_allkey[16] = buff_keybitinfo.k17;
        buff_keybit_allkey[17] = buff_keybitinfo.k18;
        buff_keybit_allkey[18] = buff_keybitinfo.k19;
        buff_keybit_allkey[19] = buff_keybitinfo.k20;
        buff_keybit_allkey[20] = buff_keybitinfo.k21;
        buff_keybit_allkey[21] = buff_keybitinfo.k22;
        buff_keybit_allkey[22] = buff_keybitinfo.k23;
        buff_keybit_allkey[23] = buff_keybitinfo.k24;
        for (int i = 0; i < 24; i++) {
            total = buff_keybit_allkey[i].type;
            // Slot i of the key table is paired with slot i of the macro table, so one loop checks
            // both tables.
            total += buff_keybit_allkey[i].key_id;
            total += buff_keybit_allkey[i].x;
            total += buff_keybit_allkey[i].y;
            total += buff_keybit_allkey[i].para;
            // A slot counts as empty only when all its fields and its macro count add up to 0.
            total += buff_macro.k[i].macrocout;
            if (total != 0)
                return false;
        }

        return true;
    }

    /**
     * Scales every stored position by p_w horizontally and p_h vertically. Results are cast back
     * to short, so scaled values outside the short range wrap.
     */
    public void AllBtnSaveCoordinate(float p_w, float p_h) {
        KeyInfo tempInfo;
        // A rocker type of 0x02 is the unset default from NewPress, so those coordinates are left
        // unscaled.
        if (buff_keybitinfo.r_rocker_type != 0x02) {
            // Rocker values are read unsigned before scaling and then narrowed back to short.
            buff_keybitinfo.r_rocker_y = (short) ((buff_keybitinfo.r_rocker_y & 0xffff) * (p_h));
            buff_keybitinfo.r_rocker_x = (short) ((buff_keybitinfo.r_rocker_x & 0xffff) * (p_w));
        }
        if (buff_keybitinfo.l_rocker_type != 0x02) {
            buff_keybitinfo.l_rocker_y = (short) ((buff_keybitinfo.l_rocker_y & 0xffff) * (p_h));
            buff_keybitinfo.l_rocker_x = (short) ((buff_keybitinfo.l_rocker_x & 0xffff) * (p_w));
        }

        buff_keybit_allkey[0] = buff_keybitinfo.k1;
        buff_keybit_allkey[1] = buff_keybitinfo.k2;
        buff_keybit_allkey[2] = buff_keybitinfo.k3;
        buff_keybit_allkey[3] = buff_keybitinfo.k4;
        buff_keybit_allkey[4] = buff_keybitinfo.k5;
        buff_keybit_allkey[5] = buff_keybitinfo.k6;
        buff_keybit_allkey[6] = buff_keybitinfo.k7;
        buff_keybit_allkey[7] = buff_keybitinfo.k8;
        buff_keybit_allkey[8] = buff_keybitinfo.k9;
        buff_keybit_allkey[9] = buff_keybitinfo.k10;
        buff_keybit_allkey[10] = buff_keybitinfo.k11;
        buff_keybit_allkey[11] = buff_keybitinfo.k12;
        buff_keybit_allkey[12] = buff_keybitinfo.k13;
        buff_keybit_allkey[13] = buff_keybitinfo.k14;
        buff_keybit_allkey[14] = buff_keybitinfo.k15;
        buff_keybit_allkey[15] = buff_keybitinfo.k16;
        buff_keybit_allkey[16] = buff_keybitinfo.k17;
        buff_keybit_allkey[17] = buff_keybitinfo.k18;
        buff_keybit_allkey[18] = buff_keybitinfo.k19;
        buff_keybit_allkey[19] = buff_keybitinfo.k20;
        buff_keybit_allkey[20] = buff_keybitinfo.k21;
        buff_keybit_allkey[21] = buff_keybitinfo.k22;
        buff_keybit_allkey[22] = buff_keybitinfo.k23;
        buff_keybit_allkey[23] = buff_keybitinfo.k24;
        for (int i = 0; i < 24; i++) {
            tempInfo = SearchKeyValue(buff_keybit_allkey[i].key_id & 0xff);
            // SearchKeyValue looks up the key by the low byte of key_id. Null results and type 8
            // entries are not scaled.
            if (tempInfo != null && tempInfo.type != 8) {
                if (tempInfo.type != 3 && tempInfo.type != 2) {
                    // Other types scale the signed value, so a negative stored x stays negative:
                    // -200 times 1.5 gives -300.
                    tempInfo.y = (short) (tempInfo.y * (p_h));
                    tempInfo.x = (short) (tempInfo.x * (p_w));
                } else {
                    // Types 2 and 3 read x and y as unsigned 16-bit before scaling. A stored short
                    // of -25536 is read as 40000, and with a factor of 0.5 it becomes 20000.
                    tempInfo.y = (short) ((tempInfo.y & 0xffff) * (p_h));
                    tempInfo.x = (short) ((tempInfo.x & 0xffff) * (p_w));
                    // para packs a second point: high half scales with height, low half with width
                    int para_h = (int) (tempInfo.para / 65536 * (p_h));
                    // para holds a second point: para / 65536 is the height part, para % 65536 the
                    // width part. With para = 200*65536 + 100, p_w = 2 and p_h = 0.5, it becomes
                    // 100*65536 + 200.
                    tempInfo.para = (int) ((tempInfo.para % 65536 & 0xffff) * (p_w)) + para_h * 65536;
                }
            }
        }
    }

    /**
     * Sets the save-in-progress flag first, then passes these same buffer objects, not copies, to
     * MainActivity before starting the save for the current game_index.
     */
    public void SavePressStart() {
        MainActivity.savekeybitdata_process = true;
        buff_keybitinfo.deviceh = (short) MainActivity.realscreenWidth;
        buff_keybitinfo.devicew = (short) MainActivity.realscreenHeight;
        MainActivity.currkeybitinfo = buff_keybitinfo;
        MainActivity.currkeybitmacro = buff_macro;
        MainActivity.StartSaveKeyBitData(MainActivity.game_index, 0);
    }

    public void SavePress() {
        // An empty layout is rejected with a toast before the in-progress check. Otherwise a save
        // already running makes a second press do nothing.
        if (SaveDataEmpty()) {
            Utils.MyToast(mContext, SpUtil.getStringByLocale(R.string.Thepresetcannotbeempty, MyAppclication.MyAppclication_Locale));
            return;
        }
        if (MainActivity.savekeybitdata_process)
            return;
        FloatWindowManager manager = FloatWindowManager.getInstance(mContext);
        // Opens a confirmation dialog with arguments 0x02 and 1.
        manager.showcutomDialogView(SpUtil.getStringByLocale(R.string.Savepresettohandle, MyAppclication.MyAppclication_Locale), 0x02, 1);
    }


    /**
     * Logs the device size, both rockers and K1 to K24. The 0xFFFF masks print short coordinates
     * as 0 to 65535 rather than as negative numbers.
     */
    public void displayallkeybitinfo()
    {
        android.util.Log.i("info1","device w="+buff_keybitinfo.devicew+",h="+buff_keybitinfo.deviceh);
        // comb_key goes through KeyDataToASCII just like each key id below, so the log shows all
        // codes in the same form.
        android.util.Log.i("info1","comb key="+ MainActivity.KeyDataToASCII(buff_keybitinfo.comb_key));
        android.util.Log.i("info1","L Rocker type="+buff_keybitinfo.l_rocker_type+",x="+(buff_keybitinfo.l_rocker_x & 0xFFFF)
                +",y="+(buff_keybitinfo.l_rocker_y & 0xFFFF)
                +",para="+buff_keybitinfo.l_rocker_para);
        android.util.Log.i("info1","R Rocker type="+buff_keybitinfo.r_rocker_type+",x="+(buff_keybitinfo.r_rocker_x & 0xFFFF)
                +",y="+(buff_keybitinfo.r_rocker_y & 0xFFFF)
                +",para="+buff_keybitinfo.r_rocker_para);

        // para packs two 16-bit halves. For example, 0x00030004 is logged as parah=3 and paral=4.
        android.util.Log.i("info1"," K1="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k1.key_id)
                        +",type="+ buff_keybitinfo.k1.type+",x="+(buff_keybitinfo.k1.x & 0xFFFF)+",y="+(buff_keybitinfo.k1.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k1.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k1.para&0xFFFF));
        android.util.Log.i("info1"," K2="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k2.key_id)
                        +",type="+ buff_keybitinfo.k2.type+",x="+(buff_keybitinfo.k2.x & 0xFFFF)+",y="+(buff_keybitinfo.k2.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k2.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k2.para&0xFFFF));
        android.util.Log.i("info1"," K3="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k3.key_id)
                        +",type="+ buff_keybitinfo.k3.type+",x="+(buff_keybitinfo.k3.x & 0xFFFF)+",y="+(buff_keybitinfo.k3.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k3.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k3.para&0xFFFF));
        android.util.Log.i("info1"," K4="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k4.key_id)
                        +",type="+ buff_keybitinfo.k4.type+",x="+(buff_keybitinfo.k4.x & 0xFFFF)+",y="+(
                buff_keybitinfo.k4.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k4.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k4.para&0xFFFF));
        android.util.Log.i("info1"," K5="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k5.key_id)
                        +",type="+ buff_keybitinfo.k5.type+",x="+(buff_keybitinfo.k5.x & 0xFFFF)+",y="+(buff_keybitinfo.k5.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k5.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k5.para&0xFFFF));
        android.util.Log.i("info1"," K6="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k6.key_id)
                        +",type="+ buff_keybitinfo.k6.type+",x="+(buff_keybitinfo.k6.x & 0xFFFF)+",y="+(buff_keybitinfo.k6.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k6.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k6.para&0xFFFF));
        android.util.Log.i("info1"," K7="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k7.key_id)
                        +",type="+ buff_keybitinfo.k7.type+",x="+(buff_keybitinfo.k7.x & 0xFFFF)+",y="+(buff_keybitinfo.k7.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k7.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k7.para&0xFFFF));
        android.util.Log.i("info1"," K8="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k8.key_id)
                        +",type="+ buff_keybitinfo.k8.type+",x="+(buff_keybitinfo.k8.x & 0xFFFF)+",y="+(buff_keybitinfo.k8.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k8.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k8.para&0xFFFF));
        android.util.Log.i("info1"," K9="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k9.key_id)
                        +",type="+ buff_keybitinfo.k9.type+",x="+(buff_keybitinfo.k9.x & 0xFFFF)+",y="+(buff_keybitinfo.k9.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k9.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k9.para&0xFFFF));
        android.util.Log.i("info1","K10="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k10.key_id)
                        +",type="+ buff_keybitinfo.k10.type+",x="+(buff_keybitinfo.k10.x & 0xFFFF)+",y="+(buff_keybitinfo.k10.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k10.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k10.para&0xFFFF));
        android.util.Log.i("info1","K11="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k11.key_id)
                        +",type="+ buff_keybitinfo.k11.type+",x="+(buff_keybitinfo.k11.x & 0xFFFF)+",y="+(buff_keybitinfo.k11.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k11.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k11.para&0xFFFF));
        android.util.Log.i("info1","K12="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k12.key_id)
                        +",type="+ buff_keybitinfo.k12.type+",x="+(buff_keybitinfo.k12.x & 0xFFFF)+",y="+(buff_keybitinfo.k12.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k12.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k12.para&0xFFFF));
        android.util.Log.i("info1","K13="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k13.key_id)
                        +",type="+ buff_keybitinfo.k13.type+",x="+(buff_keybitinfo.k13.x & 0xFFFF)+",y="+(buff_keybitinfo.k13.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k13.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k13.para&0xFFFF));
        android.util.Log.i("info1","K14="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k14.key_id)
                        +",type="+ buff_keybitinfo.k14.type+",x="+(buff_keybitinfo.k14.x & 0xFFFF)+",y="+(buff_keybitinfo.k14.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k14.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k14.para&0xFFFF));
        android.util.Log.i("info1","K15="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k15.key_id)
                        +",type="+ buff_keybitinfo.k15.type+",x="+(buff_keybitinfo.k15.x & 0xFFFF)+",y="+(buff_keybitinfo.k15.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k15.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k15.para&0xFFFF));
        android.util.Log.i("info1","K16="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k16.key_id)
                        +",type="+ buff_keybitinfo.k16.type+",x="+(buff_keybitinfo.k16.x & 0xFFFF)+",y="+(buff_keybitinfo.k16.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k16.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k16.para&0xFFFF));
        android.util.Log.i("info1","K17="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k17.key_id)
                        +",type="+ buff_keybitinfo.k17.type+",x="+(buff_keybitinfo.k17.x & 0xFFFF)+",y="+(buff_keybitinfo.k17.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k17.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k17.para&0xFFFF));
        android.util.Log.i("info1","K18="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k18.key_id)
                        +",type="+ buff_keybitinfo.k18.type+",x="+(buff_keybitinfo.k18.x & 0xFFFF)+",y="+(buff_keybitinfo.k18.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k18.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k18.para&0xFFFF));
        android.util.Log.i("info1","K19="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k19.key_id)
                        +",type="+ buff_keybitinfo.k19.type+",x="+(buff_keybitinfo.k19.x & 0xFFFF)+",y="+(buff_keybitinfo.k19.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k19.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k19.para&0xFFFF));
        android.util.Log.i("info1","K20="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k20.key_id)
                        +",type="+ buff_keybitinfo.k20.type+",x="+(buff_keybitinfo.k20.x & 0xFFFF)+",y="+(buff_keybitinfo.k20.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k20.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k20.para&0xFFFF));
        android.util.Log.i("info1","K21="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k21.key_id)
                        +",type="+ buff_keybitinfo.k21.type+",x="+(buff_keybitinfo.k21.x & 0xFFFF)+",y="+(buff_keybitinfo.k21.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k21.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k21.para&0xFFFF));
        android.util.Log.i("info1","K22="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k22.key_id)
                        +",type="+ buff_keybitinfo.k22.type+",x="+(buff_keybitinfo.k22.x & 0xFFFF)+",y="+(buff_keybitinfo.k22.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k22.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k22.para&0xFFFF));
        android.util.Log.i("info1","K23="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k23.key_id)
                        +",type="+ buff_keybitinfo.k23.type+",x="+(buff_keybitinfo.k23.x & 0xFFFF)+",y="+(buff_keybitinfo.k23.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k23.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k23.para&0xFFFF));
        android.util.Log.i("info1","K24="+ MainActivity.KeyDataToASCII(buff_keybitinfo.k24.key_id)
                        +",type="+ buff_keybitinfo.k24.type+",x="+(buff_keybitinfo.k24.x & 0xFFFF)+",y="+(buff_keybitinfo.k24.y&0xFFFF)
                        +",parah="+((buff_keybitinfo.k24.para>>16)&0xFFFF)+",paral="+(buff_keybitinfo.k24.para&0xFFFF));

    }

    /**
     * Adds one step to the macro for keyval, or creates the macro with two steps if the key has
     * none yet. Each key holds at most 32 steps, and nothing is added once macrokeymax100 reports
     * 100 or more.
     */
    public  void macrokeyinc(int keyval)
    {
        int i;
        TextView tv;
        // Every macro method calls MacroFun_init on the shared buffer before it reads the slots.
        buff_macro.MacroFun_init();
        // tv_macro_keycout is looked up on MacroDialogView.root, so the macro dialog has to be
        // shown before this runs.
        tv=MacroDialogView.root.findViewById(R.id.tv_macro_keycout);
        boolean island=Device_isLand();
        // In landscape the width and height are swapped, and they are set before any step point is
        // computed.
        if(island)
        {
            MainActivity.currscreenWidth=MainActivity.realscreenHeight;
            MainActivity.currscreenHeight=MainActivity.realscreenWidth;
        }
        else
        {
            MainActivity.currscreenWidth=MainActivity.realscreenWidth;
            MainActivity.currscreenHeight=MainActivity.realscreenHeight;
        }
        // This must be checked before the loop. The loop stops at the first empty slot, so without
        // this check a key stored in a later slot would get a second entry in an earlier empty
        // slot.
        boolean findthesame=macrokeyisnotempty(keyval);
        int i_macrocnt=macrokeymax100();
        if(i_macrocnt>=100)
        {
            Utils.MyToast(mContext, SpUtil.getStringByLocale(R.string.Macrodefinesupto100actions,MyAppclication.MyAppclication_Locale));
            return;
        }
        // Table slots are matched only on the low byte of keyval. If all 24 slots are in use and
        // none matches, nothing is added, but the display calls below still run.
        for(i=0;i<24;i++)
        {
            if(buff_macro.k[i].key_id==((byte)(keyval&0xFF)))//找到，编:++
            {
                // macrocout is masked to read it as 0 to 255. Because the count is at most 32,
                // index macrocout-1 stays within p.
                if((buff_macro.k[i].macrocout&0xFF) < 32)
                {
                    buff_macro.k[i].macrocout++;
                    // A new step starts at the centre given by getcenter_x and getcenter_y, with
                    // duration 16 and pause 5. At the dialog's 15 ms per step these are 240 ms and
                    // 75 ms. In landscape with real size 1920 by 1080, the point is 960, 540.
                    buff_macro.k[i].p[buff_macro.k[i].macrocout-1].x=(short)(getcenter_x(island)&0xFFFF);
                    buff_macro.k[i].p[buff_macro.k[i].macrocout-1].y=(short)(getcenter_y(island)&0xFFFF);
                    buff_macro.k[i].p[buff_macro.k[i].macrocout-1].pausetime=5;
                    buff_macro.k[i].p[buff_macro.k[i].macrocout-1].continuedtime=16;
                    tv.setText(Integer.toString(buff_macro.k[i].macrocout));
                }
                else
                {
                    Utils.MyToast(mContext, SpUtil.getStringByLocale(R.string.Akeymacrodefinesupto32steps,MyAppclication.MyAppclication_Locale));
                }
                break;
            }
            else if((buff_macro.k[i].key_id==0)&&(findthesame==false))//未找到，且表开始
            {
                buff_macro.k[i].key_id=(byte)(keyval&0xFF);
                // A new macro starts with two steps, both at the center point. This matches the
                // two-step minimum that macrokeydec keeps.
                buff_macro.k[i].macrocout=2;
                buff_macro.k[i].reserved=0;
                buff_macro.k[i].type=14;

                buff_macro.k[i].p[0].x=(short)(getcenter_x(island)&0xFFFF);
                buff_macro.k[i].p[0].y=(short)(getcenter_y(island)&0xFFFF);
                buff_macro.k[i].p[0].pausetime=5;
                buff_macro.k[i].p[0].continuedtime=16;

                buff_macro.k[i].p[1].x=(short)(getcenter_x(island)&0xFFFF);
                buff_macro.k[i].p[1].y=(short)(getcenter_y(island)&0xFFFF);
                buff_macro.k[i].p[1].pausetime=5;
                buff_macro.k[i].p[1].continuedtime=16;

                tv.setText(Integer.toString(buff_macro.k[i].macrocout));
                break;
            }
        }
        // Puts the key number in the upper 16 bits, so keyval 5 gives 0x50000. Values of 32768 and
        // above overflow the int.
        currmacrobuttontag=keyval*65536;//这是当前的编辑按键号ID
        // macroallkeydisplay clears every button and draws only this key's points, so the screen
        // then shows just the macro being edited.
        macroallkeydisplay(keyval);
        macroalldisplay();
    }

    /**
     * Removes the last step from the macro for keyval, but never goes below two steps. The freed
     * step is zeroed so it reads as empty afterwards.
     */
    public  void macrokeydec(int keyval)
    {
        int i;
        TextView tv;
        buff_macro.MacroFun_init();
        tv=MacroDialogView.root.findViewById(R.id.tv_macro_keycout);
        for(i=0;i<24;i++)
        {
            if(buff_macro.k[i].key_id==((byte)(keyval&0xFF)))//找到，减一个
            {
                if((buff_macro.k[i].macrocout&0xFF)>2)
                {
                    // After the decrement, macrocout indexes the step that was removed, so a count
                    // of 5 becomes 4 and p[4] is zeroed.
                    buff_macro.k[i].macrocout--;
                    buff_macro.k[i].p[buff_macro.k[i].macrocout].x=0;
                    buff_macro.k[i].p[buff_macro.k[i].macrocout].y=0;
                    buff_macro.k[i].p[buff_macro.k[i].macrocout].pausetime=0;
                    buff_macro.k[i].p[buff_macro.k[i].macrocout].continuedtime=0;
                    tv.setText(Integer.toString(buff_macro.k[i].macrocout));
                }
                else
                {
                    Utils.MyToast(mContext, SpUtil.getStringByLocale(R.string.Macrodefinitionatleast2steps,MyAppclication.MyAppclication_Locale));
                }
                break;
            }
        }
        // The current tag is set to point 0 of the key even when no slot holds it.
        currmacrobuttontag=keyval*65536;//这是当前的编辑按键号ID
        macroallkeydisplay(keyval);
        macroalldisplay();
    }

    /**
     * Logs only the first 8 of the 24 slots, with all 32 steps of each, including unused ones.
     */
    public void macroalldisplay()
    {
        int i, j;
        buff_macro.MacroFun_init();
        for(i=0;i<8;i++)
        {
            android.util.Log.i("info1","macro:"+i+" type="+ buff_macro.k[i].type
                    +" key="+ buff_macro.k[i].key_id
                    +" cout="+ buff_macro.k[i].macrocout
                    +" res="+ buff_macro.k[i].reserved);

            for(j=0;j<32;j++)
            {
                android.util.Log.i("info1","macro:"+i+" sub:"+j+"x="+buff_macro.k[i].p[j].x
                        +" y="+ buff_macro.k[i].p[j].y
                        +" contime="+ buff_macro.k[i].p[j].continuedtime
                        +" paustime="+ buff_macro.k[i].p[j].pausetime);
            }
        }
    }
    /**
     * Returns the byte length that macrodatatobyte needs. Each used slot takes a 4-byte header
     * plus 4 bytes per step, so one key with 3 steps needs 4 + 3*4 = 16 bytes. The result is 0
     * unless gamehandle_ver is 1.
     */
    public int macrodatacounter()
    {
        int i;
        int ret=0;
        buff_macro.MacroFun_init();

        if(MainActivity.gamehandle_ver != 1)
            return 0;

        for(i=0;i<24;i++)//扫描所有按键
        {
            // A slot counts only when it has steps and a nonzero key. This condition must stay
            // identical to the one in macrodatatobyte, or the sizes will disagree.
            if(((buff_macro.k[i].macrocout&0xFF)>0)&&(buff_macro.k[i].key_id != 0))
            {
                ret=ret+1;//type
                ret=ret+1;//key
                ret=ret+2;//cout + reserved
                // Two used slots with 2 and 5 steps need (4 + 8) + (4 + 20) = 36 bytes.
                ret=ret+(buff_macro.k[i].macrocout * 4);//每步 4 字节
            }
        }
        return ret;
    }

    /**
     * Writes the macros into an array of iretlen bytes. iretlen must be the value returned by
     * macrodatacounter: a smaller value overflows the array, and a larger one leaves zero bytes at
     * the end.
     */
    public byte[] macrodatatobyte(int iretlen)
    {
        int i,j,k;
        buff_macro.MacroFun_init();

        // The screen size is set here because the step coordinates below are scaled by it.
        if(Device_isLand())
        {
            MainActivity.currscreenWidth=MainActivity.realscreenHeight;
            MainActivity.currscreenHeight=MainActivity.realscreenWidth;
        }
        else
        {
            MainActivity.currscreenWidth=MainActivity.realscreenWidth;
            MainActivity.currscreenHeight=MainActivity.realscreenHeight;
        }

        // The output repeats, for each used slot, the header type, key, count, reserved, followed
        // by 4 bytes per step.
        byte[] bytestr =new byte[iretlen];

        k=0;
        for(i=0;i<24;i++)//扫描所有按键
        {
            if(((buff_macro.k[i].macrocout&0xFF)>0)&&(buff_macro.k[i].key_id !=0 ))
            {
                bytestr[k++]=buff_macro.k[i].type;
                bytestr[k++]=(byte)(buff_macro.k[i].key_id&0xFF);//macro key
                bytestr[k++]=(byte)(buff_macro.k[i].macrocout&0xFF);//macro cout
                bytestr[k++]=buff_macro.k[i].reserved;

                for(j=0;j<(buff_macro.k[i].macrocout&0xFF);j++)//从0到cout
                {
                    // 坐标按屏幕尺寸缩放到 0~255
                    // In portrait x is measured from half the height, so a point below the
                    // middle goes out as a negative byte.
                    bytestr[k++]=(byte)(( (float)( buff_macro.k[i].p[j].x )*255/MainActivity.currscreenHeight+0.5f));
                    // y is read unsigned and scaled by the current width.
                    bytestr[k++]=(byte)(( (float)( (buff_macro.k[i].p[j].y&0xFFFF) )*255/MainActivity.currscreenWidth + 0.5f));

                    // On output, continuedtime comes before pausetime.
                    bytestr[k++]= buff_macro.k[i].p[j].continuedtime;
                    bytestr[k++]= buff_macro.k[i].p[j].pausetime;

                }
            }
        }
        return bytestr;
    }

    /**
     * Compares only the low byte of val against every slot, so two key values with the same low
     * byte count as the same key.
     */
    public  boolean macrokeyisnotempty(int val)//判断要添加键值已存在，true表示存在，false表示未存在
    {
        int i;
        buff_macro.MacroFun_init();
        for(i=0;i<24;i=i+1)
        {
            if(buff_macro.k[i].key_id==((byte)(val&0xFF)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 统计所有 macro key 的 point 总数
     */
    public int macrokeymax100(){
        int keysum=0;
        buff_macro.MacroFun_init();
        for (int i=0;i<24;i++)
        {
            // Only slots of type 0x0e that have a nonzero key and a nonzero point count add to the
            // total. Counts are read unsigned.
            if((buff_macro.k[i].type==0x0e)&&((buff_macro.k[i].key_id&0xff)>0x0)&&((buff_macro.k[i].macrocout&0xff)>0x0)){

                keysum+=buff_macro.k[i].macrocout;
            }

        }

        return keysum;

    }

    /**
     * 显示Macro Key 1个keys 的 n points
     *
     * @param key_id
     */
    public void macroallkeydisplay(int key_id) {
        // Point 0 of this key becomes the current macro tag before anything is drawn.
        currmacrobuttontag = key_id * 0x10000;
        // Both branches copy the real screen size, so the current size is the same in either
        // orientation. Only the placement below differs.
        boolean isLand = Device_isLand();
        if (isLand) {
            MainActivity.currscreenWidth =  MainActivity.realscreenWidth;
            MainActivity.currscreenHeight =  MainActivity.realscreenHeight;
        } else {
            MainActivity.currscreenHeight =  MainActivity.realscreenHeight;
            MainActivity.currscreenWidth =  MainActivity.realscreenWidth;
        }
        buff_macro.MacroFun_init();
        TextView macro_keycout = MacroDialogView.root.findViewById(R.id.tv_macro_keycout);
        // Every other button, key or macro, is removed, so only this key's points remain on
        // screen.
        ClearAllBtn();
        for (int i = 0; i < 24; i++) {
            // key_id is compared as a signed byte, so 166 matches a stored -90. Only the first
            // matching slot is shown, because of the break below.
            if (buff_macro.k[i].key_id == (byte) (key_id & 0xff)) {
                // The count label is updated even for a slot with zero steps.
                macro_keycout.setText(Integer.toString(buff_macro.k[i].macrocout));
                if ((buff_macro.k[i].macrocout & 0xff) > 0x0) {
                    // Points are created from the last one down to index 0, so point 1 is added
                    // last and sits on top of the others.
                    for (int j = (buff_macro.k[i].macrocout & 0xff) - 0x01; j >= 0x0; j--) {
                        if (isLand) {
                            // Landscape swaps axes: the stored y becomes the screen x, and the
                            // stored x is measured back from the right edge. E.g. width 2400 and
                            // point (400, 900) puts the centre at (900, 2000).
                            CreateMacroButton(true, key_id, j,getmacroimage(key_id), buff_macro.k[i].p[j].y, MainActivity.currscreenWidth - buff_macro.k[i].p[j].x, Utils.editsize);
                        } else {
                            // Portrait takes the screen y from half the height minus the stored x,
                            // so with height 2400 and x = 400 it is 800.
                            CreateMacroButton(true,key_id, j, getmacroimage(key_id), buff_macro.k[i].p[j].y, MainActivity.currscreenHeight/2 - buff_macro.k[i].p[j].x, Utils.editsize);
                        }
                    }
                }
                break;
            }

        }

    }


    /**
     * Adds one macro point view, labelled with its 1-based number, centred on finalx, finaly and
     * tagged key_id times 0x10000 plus pointNo. btn_isdrag is passed to DragViewGroup:
     * macroallkeydisplay passes true for the points it lays out, and DisplayAllBtn passes false
     * for the point-0 button in the key map. Unlike CreateButton, this reserves nothing in the key
     * table and does not remove an existing view with the same tag first.
     */
    public void CreateMacroButton(boolean btn_isdrag, int key_id, int pointNo, int resId, int finalx, int finaly, int size) {
        // Key codes unknown to getmacroimage yield 0, so no button is made for them.
        if (resId == 0) {
            return;
        }
        // The label shows the point 1-based, e.g. index 0 is shown as 1.
        DragViewGroup macrodragViewGroup = new DragViewGroup(mContext, initmacroBtnView(resId, pointNo+0x01), btn_isdrag);
        // Shifting by half the size centres the button on the point rather than placing its
        // top-left corner there.
        int wh = size / 0x2;
        macrodragViewGroup.setX(finalx - wh);
        macrodragViewGroup.setY(finaly - wh);
        // A tag packs the key code above bit 16 and the zero-based point index below it, e.g. key
        // 166, point 2 gives 166 * 0x10000 + 2 = 10879018. The click handler and
        // macroallbuttonClick undo this with / and % 0x10000.
        macrodragViewGroup.setTag(key_id * 0x10000 + pointNo);
        macrodragViewGroup.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // In preview mode clicks are ignored, so neither delete nor the edit dialog can
                // run.
                if ( MainActivity.preview_mode == true) {
                    return;
                }
                // Skip the click when isDrag() reports a drag, so that moving a button does not
                // also delete or edit it.
                if (!macrodragViewGroup.isDrag()) {

                  if ( Utils.delete_en) {
                        int id = (int) view.getTag();
                        // This reduces the packed tag to its key code, so delete mode removes
                        // every point of that key, not just the one clicked.
                        if (id > 0x10000) {
                            id = id / 0x10000;
                        }
                        // DeleteTag removes the views and any key slot with that code, then
                        // Deletemacrokey frees the macro slot.
                        DeleteTag(id);
                        Deletemacrokey(id);
                    } else  if(macrodragViewGroup.isEdit()){
                        macroallbuttonClick((int) view.getTag());

                    } else {
                        macrokeysetClick((int) view.getTag());
                    }


                }


            }
        });

        drags.add(macrodragViewGroup);
        layout.addView(macrodragViewGroup);


    }





    /**
     * 获取macro 的 point 点的 某数据
     *
     * @param key_id
     * @param p
     * @param type
     */
    public int getmacropointdata(int key_id, int p, int type) {
        int data = 0;
        buff_macro.MacroFun_init();
        for (int i = 0; i < 24; i++) {
            // If no slot has this key, or p is not below its point count, the result stays 0.
            if ((buff_macro.k[i].key_id == (byte) (key_id & 0xff)) && (p < (buff_macro.k[i].macrocout & 0xff))) {
                if (type == 0) {
                    // x and y come back sign-extended, so a stored short of -1 returns -1, not
                    // 65535.
                    data = buff_macro.k[i].p[p].x;
                } else if (type == 1) {
                    data = buff_macro.k[i].p[p].y;
                } else if (type == 2) {
                    // Times are masked to 0..255 because the byte fields are signed.
                    data = (buff_macro.k[i].p[p].continuedtime & 0xff);
                } else if (type == 3) {
                    data = (buff_macro.k[i].p[p].pausetime & 0xff);
                }

                break;
            }

        }

        return data;
    }

    public void setmacropointdata(int key_id, int p, int type, int data) {
        int i;
        buff_macro.MacroFun_init();
        for (i = 0; i < 24; i++) {
            if (buff_macro.k[i].key_id == (byte) (key_id & 0xff)) {
                // An index past the point count is ignored without an error, and only the first
                // slot with this key is changed.
                if (p < (buff_macro.k[i].macrocout)) {

                    if (type == 0) {
                        // x and y keep only the low 16 bits, and the times keep only the low 8,
                        // matching the field widths. A value like 300 stored as a time wraps.
                        buff_macro.k[i].p[p].x = (short) (data & 0xffff);
                    } else if (type == 1) {
                        buff_macro.k[i].p[p].y = (short) (data & 0xffff);
                    } else if (type == 2) {
                        buff_macro.k[i].p[p].continuedtime = (byte) (data & 0xff);
                    } else if (type == 3) {
                        buff_macro.k[i].p[p].pausetime = (byte) (data & 0xff);
                    }
                }
                break;
            }

        }

    }

    /**
     * macro point 按钮点击，显示该点的时间设置
     *
     * @param button_tag 当前key tag
     */
    public void macroallbuttonClick(int button_tag) {
        currmacrobuttontag = button_tag;
        int key_name, pointNo;
        // The sliders read below belong to floatdialog_mode3, the part whose visibility
        // SelectViewSetDataSave checks to save only this point.
        FloatWindowManager.getInstance(mContext).showSettingDialogView(4);
        View view = DialogView.root;
        // This splits the tag built in CreateMacroButton: the high part is the key code, the low
        // part the point index.
        key_name = button_tag / 0x10000;
        pointNo = button_tag % 0x10000;
        String macro_str = MainActivity.KeyDataToASCII(key_name) + " " + Integer.toString(pointNo + 0x1) + " " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale);
        ((TextView) view.findViewById(R.id.floatdialog_title)).setText(macro_str);
        SeekBar seekBar = view.findViewById(R.id.floatdialog_mode3_slider1);
        SeekBar seekBar2 = view.findViewById(R.id.floatdialog_mode3_slider2);
        TextView title = view.findViewById(R.id.floatdialog_mode3_info1);
        TextView title2 = view.findViewById(R.id.floatdialog_mode3_info2);
        // The sliders load the stored duration and pause, the reverse of SaveMacroKeyInfo.
        // setProgress keeps each value inside its slider's range.
        seekBar.setProgress(getmacropointdata(key_name, pointNo, 2));
        seekBar2.setProgress(getmacropointdata(key_name, pointNo, 3));
        // Slider steps are 15 ms each, e.g. progress 10 is shown as 150 ms.
        title.setText(SpUtil.getStringByLocale(R.string.Executionduration, MyAppclication.MyAppclication_Locale) + Integer.toString((seekBar.getProgress() * 0xf)) + " ms");
        title2.setText(SpUtil.getStringByLocale(R.string.Pausetimeafterexecution, MyAppclication.MyAppclication_Locale) + Integer.toString((seekBar2.getProgress() * 0xf)) + " ms");

    }

    /**
     * Opens the settings dialog for the key that owns a tapped macro point. It passes code 14, so
     * the dialog opens on its macro row: 10 in mode 0, 9 in mode 1 and 5 in mode 2.
     * back_currbuttontag becomes the key code and currmacrobuttontag the full tag, which
     * SelectViewSetDataSave checks before it calls MarcoToOtherKey.
     */
    public void macrokeysetClick(int button_tag) {
        currmacrobuttontag = button_tag;
        int key_id = button_tag / 0x10000;


        // Only the low 8 bits of the key code select the case below.
        back_currbuttontag = ( key_id) & 0xff;
        switch (back_currbuttontag) {

            // Each case pairs a key code with the same title and dialog mode that allbuttonClick
            // uses for that key.
            case 166:
                // The setting view is only rebuilt when a different button is chosen. Clicking the
                // same button again leaves it as it is.
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "A " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 164:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "B " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 162:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "X " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                 break;
            case 160:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "Y " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 158:
                if (display_btn_tag !=button_tag) {
                    disselectview(0, "LB(L1) "  +SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 156:
                if (display_btn_tag !=button_tag) {
                    disselectview(0, "LT(L2) " +SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 154:
                if (display_btn_tag !=button_tag) {
                    disselectview(0, "RB(R1) " +SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 152:
                if (display_btn_tag !=button_tag) {
                    disselectview(0, "RT(R2) "  +SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 150:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "L3 " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 148:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "R3 " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 174:
                if (display_btn_tag !=button_tag) {
                    disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyUp, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 172:
                if (display_btn_tag !=button_tag) {
                    disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyDown, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 170:
                if (display_btn_tag !=button_tag) {
                    disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyLeft, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 168:
                if (display_btn_tag !=button_tag) {
                    disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyRight, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            // For codes not listed, display_btn_tag keeps its old value and no view is shown.
            default:
                break;
        }


    }

    /**
     * 当前按键 对应的 keybit 清零
     *
     * @param key_id
     */
    public void clearcurrkey24keybit(int key_id) {
        KeyInfo ki;
        // If no entry has this code, nothing is changed.
        ki = SearchKeyValue(key_id & 0xff);
        if (ki != null) {
            ki.key_id = 0x0;
            ki.x = 0x0;
            ki.y = 0x0;
            ki.type = 0x0;
            ki.para = 0x0;
        }
    }


    /**
     * 删除 Macro Key 1个key 的所有点
     */

    public void Deletemacrokey(int key_id) {

        buff_macro.MacroFun_init();
        // There is no break here, so every slot holding this key code is cleared. The other
        // lookups stop at the first match.
        for (int i = 0; i < 24; i++) {
            if (buff_macro.k[i].key_id == (byte) (key_id & 0xff)) {
                for (int j = 0; j < (buff_macro.k[i].macrocout & 0xff); j++) {
                    buff_macro.k[i].p[j].x = 0;
                    buff_macro.k[i].p[j].y = 0;
                    buff_macro.k[i].p[j].continuedtime = 0;
                    buff_macro.k[i].p[j].pausetime = 0;
                }
                // Setting key_id back to 0 frees the slot: later lookups by key code no longer
                // find it.
                buff_macro.k[i].key_id = 0;
                buff_macro.k[i].macrocout = 0;
                buff_macro.k[i].type = 0;
            }
        }
    }

    /**
     * 键码 对应到自己的key image 资源上去，未知键码返回 0
     */

    public int getmacroimage(int key_id) {
        int image = 0;
        // Must list the same codes as macrokeysetClick. A code left out here gets 0, and no button
        // is drawn for it.
        switch (key_id) {

            // The cases are written in decimal: 166 is 0xA6 and 148 is 0x94, the codes
            // DisplayAllBtn draws with the same game_a and game_r3 icons.
            case 166:
                image = R.drawable.game_a;
                break;
            case 164:
                image = R.drawable.game_b;
                break;
            case 162:
                image = R.drawable.game_x;
                break;
            case 160:
                image = R.drawable.game_y;
                break;
            case 158:
                image = R.drawable.game_lb;
                break;
            case 156:
                image = R.drawable.game_lt;
                break;
            case 154:
                image = R.drawable.game_rb;
                break;
            case 152:
                image = R.drawable.game_rt;
                break;
            case 150:
                image = R.drawable.game_l3;
                break;
            case 148:
                image = R.drawable.game_r3;
                break;
            case 174:
                image = R.drawable.game_up;
                break;
            case 172:
                image = R.drawable.game_down;
                break;
            case 170:
                image = R.drawable.game_left;
                break;
            case 168:
                image = R.drawable.game_right;
                break;


            default:
                break;
        }


        return image;
    }


}
