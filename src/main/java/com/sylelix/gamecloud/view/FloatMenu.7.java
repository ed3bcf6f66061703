package com.sylelix.gamecloud.view;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.MyAppclication;
import com.sylelix.gamecloud.R;
import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyBitInfo;
import com.sylelix.gamecloud.utils.MacroFun;
import com.sylelix.gamecloud.utils.SpUtil;
import com.sylelix.gamecloud.utils.Utils;

/**
 * Holds its key and macro buffers in static fields, so every FloatMenu instance reads and edits
 * the same buffers.
 */
public class FloatMenu extends LinearLayout{
    private Context mContext;

    public static int currmacrobuttontag;
    /**
     * Shared key layout buffer that displayallkeybitinfo logs; it is created once with the class
     * and never replaced here.
     */
    public static KeyBitInfo buff_keybitinfo=new KeyBitInfo();
    public static MacroFun buff_macro=new MacroFun();

    /**
     * Logs the device size, both rockers and K1 to K24. The 0xFFFF masks print short coordinates
     * as 0 to 65535 rather than as negative numbers.
     */
    public void displayallkeybitinfo()
    {
        android.util.Log.i("info1","device w="+buff_keybitinfo.devicew+",h="+buff_keybitinfo.deviceh);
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
        buff_macro.MacroFun_init();
        // The returned instance is not used. This call only has to happen before the static
        // macrodialogview is read on the next line.
        FloatWindowManager.getInstance(mContext);
        tv=(TextView)FloatWindowManager.macrodialogview.root.findViewById(R.id.tv_macro_keycout);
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
        FloatWindowManager.getInstance(mContext);
        tv=(TextView)FloatWindowManager.macrodialogview.root.findViewById(R.id.tv_macro_keycout);
        for(i=0;i<24;i++)
        {
            if(buff_macro.k[i].key_id==((byte)(keyval&0xFF)))//找到，减一个
            {
                if((buff_macro.k[i].macrocout&0xFF)>2)
                {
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
                bytestr[k++]=(byte)  buff_macro.k[i].type;
                bytestr[k++]=(byte)(buff_macro.k[i].key_id&0xFF);//macro key
                bytestr[k++]=(byte)(buff_macro.k[i].macrocout&0xFF);//macro cout
                bytestr[k++]=(byte)  buff_macro.k[i].reserved;

                for(j=0;j<(buff_macro.k[i].macrocout&0xFF);j++)//从0到cout
                {
                    // 坐标按屏幕尺寸缩放到 0~255
                    bytestr[k++]=(byte)(( (float)( (buff_macro.k[i].p[j].x&0xFFFF) )*255/MainActivity.currscreenHeight+0.5f));
                    bytestr[k++]=(byte)(( (float)( (buff_macro.k[i].p[j].y&0xFFFF) )*255/MainActivity.currscreenWidth + 0.5f));

                    // On output, continuedtime comes before pausetime.
                    bytestr[k++]= (byte) (buff_macro.k[i].p[j].continuedtime);
                    bytestr[k++]= (byte) (buff_macro.k[i].p[j].pausetime);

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
}
