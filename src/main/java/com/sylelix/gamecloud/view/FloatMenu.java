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
import android.widget.RelativeLayout;
import android.widget.TextView;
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

public class FloatMenu extends LinearLayout {

    public static int display_btn_tag;
    public static int currmacrobuttontag;
    public static int selecttable_mode;
    public static int rockerset_type;
    public int selecttable_slectrow;
    public static int back_currbuttontag;

    public static KeyBitInfo buff_keybitinfo =new KeyBitInfo();
    public static KeyInfo buff_keybit_allkey[] = new KeyInfo[24];
    public static MacroFun buff_macro = new MacroFun();

    public static List<DragViewGroup> drags =new ArrayList<>();

    public static int btn_index = 0;

    public static RelativeLayout layout;
    private Context mContext;
    private View root;
    private WindowManager.LayoutParams mParams = null;
    private WindowManager windowManager = null;

    public static boolean macrodis_flag =false;
    private MyAppclication myAppclication;
    public FloatMenu(Context context) {
        super(context);

        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        myAppclication=(MyAppclication)((Activity)mContext).getApplication();


        root = View.inflate(context, R.layout.activity_floatmenu, null);
        layout=root.findViewById(R.id.layout);

        this.addView(root);

        buff_macro.Init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        myAppclication.setWidth(MeasureSpec.getSize(widthMeasureSpec));
        myAppclication.setHeight(MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    public View initmacroBtnView(int img_id,int macro_id) {
        TextView t = new TextView(mContext);

        t.setTypeface(null, Typeface.BOLD_ITALIC);

        t.setText(Integer.toString(macro_id));
        t.setTextColor(mContext.getColor(R.color.macrowhite));
        t.setTextSize(Utils.dis_size/7);
        t.setPadding(0,0, Utils.dis_size/4, Utils.dis_size/20);
        t.setGravity(Gravity.RIGHT|Gravity.BOTTOM);


        t.setBackground(mContext.getDrawable(img_id));

        LayoutParams iconP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconP.weight=Utils.dis_size;
        iconP.height = Utils.dis_size;
        t.setLayoutParams(iconP);
        return t;
    }

    public View initBtnView(int img_id) {
        final ImageView iv = new ImageView(mContext);
        iv.setBackground(mContext.getDrawable(img_id));

        LayoutParams iconP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconP.weight=Utils.dis_size;
        iconP.height = Utils.dis_size;
        iv.setLayoutParams(iconP);
        return iv;
    }


    public boolean Device_isLand(){
        if(myAppclication.getWidth()>myAppclication.getHeight()) {
            return true;
        }
        else
            return false;
    }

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

        for(int i = 0; i< 24; i++){
            if((buff_keybit_allkey[i].key_id &0xff)==key_id)
                return  buff_keybit_allkey[i];
        }
        return null;
    }

     public void DeleteSecodeTag_dis(int tag){
         for(int i = 0; i< drags.size(); i++){
             View b = drags.get(i);
             if((int)b.getTag()>0xff) {
                 if ((((int) b.getTag() & 0xff) == (tag & 0xff))) {
                     drags.remove(i);
                     layout.removeView(b);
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

     public void DeleteTag_dis(int tag){
         for(int i = 0; i< drags.size(); i++){
             View b = drags.get(i);
             int keyvalue = (int) b.getTag();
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

     public void DeleteTag(int tag){

        DeleteTag_dis(tag);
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

    public boolean MarcoToOtherKey(int tag) {
        boolean over_flag = false;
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
            buff_keybit_allkey[index].key_id = (byte) (exist_tag);
            buff_keybit_allkey[index].type =14;
            buff_keybit_allkey[index].x = (short) (getmacropointdata(tag,0,0)&0xffff);
            buff_keybit_allkey[index].y = (short) (getmacropointdata(tag,0,1)&0xffff);
        }

        return  over_flag;
    }

     public boolean AddNewBtnTag(int tag,boolean init_flag) {
        boolean over_flag = false;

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

                if ((tag & 1) == 1) {
                    buff_keybit_allkey[index].key_id = (byte) (tag & 0xff);
                    buff_keybit_allkey[index].type = 7;
                } else if((buff_keybitinfo.comb_key &0xff)==tag) {
                    buff_keybit_allkey[index].key_id = (byte) (tag & 0xff);
                    buff_keybit_allkey[index].type = 7;
                }
                else{
                    buff_keybit_allkey[index].key_id = (byte) (tag & 0xff);
                    buff_keybit_allkey[index].type =1;
             }
        }
        return  over_flag;
    }
}

     public int FindTagType(int tag){
         KeyInfo key =SearchKeyValue(tag&0xff) ;
         if(key!=null)
             return  key.type;
         return  -1;
    }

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

                   dragViewGroup.setX(in_x-width/2);
                   dragViewGroup.setY(in_y-width/2);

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
                                int tag = (int)v.getTag();
                                if(tag ==(buff_keybitinfo.comb_key &0xff)) {
                                    DeleteTag(tag);

                                    SearchDeleteAllCommKey(buff_keybitinfo.comb_key &0xff);

                                    buff_keybitinfo.comb_key = 0;
                                }
                                else{
                                   DeleteTag(tag);
                                }
                           }
                            else {
                            allbuttonClick((int) v.getTag());
                        }
                       }
                   });
                    drags.add(dragViewGroup);
                    layout.addView(dragViewGroup);
         }

         public void ChangeBtnSequence() {
            drags.add(drags.get(btn_index));

            drags.remove(btn_index);


            drags.get(drags.size() - 1).bringToFront();
            btn_index = drags.size() - 1;
        }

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

     public void displaybtn8(boolean orientation,int tag_v1,int tag_v2,int img1,int img2,KeyInfo ktemp){
        if(orientation==true){
            int popu_data=ktemp.x&0xffff;
            int data =(int) (popu_data/256*MainActivity.realscreenHeight/255.0F +0.5F);
            CreateButton(tag_v1,img1,data,MainActivity.realscreenWidth-(int)(popu_data%256*(MainActivity.realscreenWidth/255.0F) +0.5F), Utils.dis_size);

            popu_data =ktemp.y&0xffff;
            data =(int) (popu_data/256*MainActivity.realscreenHeight/255.0F  +0.5F);
            CreateButton(tag_v2,img2,data,MainActivity.realscreenWidth-(int)(popu_data%256* (MainActivity.realscreenWidth/255.0F)+0.5F), Utils.dis_size);
        }
        else{
            CreateButton(tag_v1, img1, (int)((ktemp.x & 0xffff) % 256 *(MainActivity.currscreenWidth/255.0F)+0.5F), (int)((((ktemp.x & 0xffff) / 256) * MainActivity.currscreenHeight /255.0F)+0.5F), Utils.dis_size);

            CreateButton(tag_v2, img2, (int)((((ktemp.y & 0xffff) % 256)*(MainActivity.currscreenWidth/255.0F)+0.5F)), (int)((((ktemp.y & 0xffff) / 256) *MainActivity.currscreenHeight/255.0F +0.5F )), Utils.dis_size);

        }
    }

     public void displaybtn2or3(boolean orientation,int tag_v1,int tag_v2,int img1,int img2,KeyInfo ktemp){
        if(orientation==true){
            int data =ktemp.y;
            CreateButton(tag_v1,img1,data,MainActivity.currscreenWidth-ktemp.x,Utils.dis_size);

            data =(ktemp.para/65536&0xffff);
            CreateButton(tag_v2,img2,data,MainActivity.currscreenWidth-(ktemp.para%65536&0xffff),Utils.dis_size);
        }
        else{
            int data =ktemp.y;
            CreateButton(tag_v1,img1,data,MainActivity.currscreenHeight/2-ktemp.x,Utils.dis_size);

            data =(ktemp.para/65536&0xffff);
            CreateButton(tag_v2,img2,data,MainActivity.currscreenHeight/2-(ktemp.para%65536&0xffff),Utils.dis_size);
        }
    }

     private Handler SELECTorSTARTKeyhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x3000 ) {
                MainActivity.sfrkey_enable =false;
            }
        }
    };

}
