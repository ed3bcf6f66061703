package com.sylelix.gamecloud.view;
import android.content.Context;
import android.view.View;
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
import com.sylelix.gamecloud.utils.SpUtil;
import com.sylelix.gamecloud.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FloatMenu extends LinearLayout {
	public static  int back_currbuttontag;
	/**
	 * Holds every button view placed in layout. ClearAllBtn empties both together so tag lookups
	 * never find views that are no longer shown.
	 */
	public static  List<DragViewGroup> drags = new ArrayList<DragViewGroup>();
	public static int selecttable_mode = 0;
	public static int rockerset_type = 0;
	public static int currmacrobuttontag = 0;
	public static RelativeLayout layout;
	public static KeyBitInfo buff_keybitinfo = new KeyBitInfo();
	/**
	 * One slot per field k1..k24 of buff_keybitinfo.
	 */
	public static KeyInfo[] buff_keybit_allkey = new KeyInfo[24];
	private Context mContext;
	private View root;

	public void ClearAllBtn()
	{
		layout.removeAllViews();
		drags.clear();
	}
	public void disrockersetview(String Title,int type,int config)
	{
		int procvalue=0;
		FloatWindowManager.getInstance(mContext).showSettingDialogView(3);
		android.view.View root=DialogView.root;
		TextView textv=(TextView)root.findViewById(R.id.floatdialog_title) ;
        textv.setText(Title);
        SeekBar seb1=(SeekBar)root.findViewById(R.id.floatdialog_mode2_slider1);
        SeekBar seb2=(SeekBar)root.findViewById(R.id.floatdialog_mode2_slider2);
        TextView textv1=(TextView)root.findViewById(R.id.floatdialog_mode2_info1) ;
        TextView textv2=(TextView)root.findViewById(R.id.floatdialog_mode2_info2) ;
        // Type 1 is speed mode. Its slider takes config and the radius shows a fixed 110.
        // Otherwise the radius takes config and the speed shows a fixed 2. The labels show only
        // config's low byte.
        if(type==1)
        {
        	 procvalue=config;
        	 // SaveRockerViewInfo later reads this to pick which slider to store.
        	 rockerset_type=1;
        	 RadioButton radiobtn=(RadioButton)root.findViewById(R.id.floatdialog_mode2_radioGroup_btn2);
        	 radiobtn.setChecked(true);
        	 seb2.setProgress(procvalue);
        	 seb1.setProgress(110);
        	 procvalue=config&0xff;
        	 textv2.setText(SpUtil.getStringByLocale(R.string.Speedsetting,MyAppclication.MyAppclication_Locale)+procvalue);
             procvalue=110;
             textv1.setText(SpUtil.getStringByLocale(R.string.Radiussetting,MyAppclication.MyAppclication_Locale)+procvalue);
        }
        else
        {
        	procvalue=config;
       	    rockerset_type=0;
       	    RadioButton radiobtn1=(RadioButton)root.findViewById(R.id.floatdialog_mode2_radioGroup_btn1);
       	    radiobtn1.setChecked(true);
       	    seb1.setProgress(procvalue);
       	    seb2.setProgress(2);
       	    procvalue=config;
       	    procvalue=procvalue&0xff;
       	    textv1.setText(SpUtil.getStringByLocale(R.string.Radiussetting,MyAppclication.MyAppclication_Locale)+procvalue);
       	    procvalue=2;
       	    textv2.setText(SpUtil.getStringByLocale(R.string.Speedsetting,MyAppclication.MyAppclication_Locale)+procvalue);
        }
	}
	public int selecttable_slectrow=0;
	public void SaveSelectViewButtonInfo(KeyInfo currbuttoninfo)
	{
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
		
		int beforetype=(int)currbuttoninfo.type;
		int aftertype=0x06;
		FloatWindowManager.getInstance(mContext);
    	// The dialog must already be shown, because its views are read from DialogView's static
    	// root.
    	android.view.View dialogview=DialogView.root;
    	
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
	    currbuttoninfo.type=(byte)(aftertype&0xff);
	    // Leaving the macro type 0x0e drops both its tag and its macro data.
	    if(beforetype==0x0e &&  aftertype!=0x0e)
	    {
	    	DeleteTag_dis(currbuttoninfo.key_id);
    		Deletemacrokey(currbuttoninfo.key_id);
    	}
	    else if(beforetype==0x07 &&  aftertype!=0x07)
	    {
	    	SearchDeleteAllCommKey((int)((int)(buff_keybitinfo.comb_key)&0xff));
			if(((int)((int)(buff_keybitinfo.comb_key)&0xff))==0x9a)		
			{
				ChangeTagImage(0x9a,R.drawable.game_rb);
			}
			else if(((int)((int)(buff_keybitinfo.comb_key)&0xff))==0x9c) 
			{
				ChangeTagImage(0x9c,R.drawable.game_lt);
			}
			else if(((int)((int)(buff_keybitinfo.comb_key)&0xff))==0x9e)
			{
				ChangeTagImage(0x9e,R.drawable.game_lb);
			}
			else if(((int)((int)(buff_keybitinfo.comb_key)&0xff))==0x98) 
			{
				ChangeTagImage(0x98,R.drawable.game_rt);
			}
			GetTagCoordinate((int)((int)(buff_keybitinfo.comb_key)&0xff),itisland);
			if(aftertype==0x03 ||  aftertype==0x02 )
	    		currbuttoninfo.para=currbuttoninfo.y*65536+currbuttoninfo.x;
	    	if(aftertype==0x08)
	    	{
	    	    currbuttoninfo.para=root1value*256+seb1.getProgress();
	    	    currbuttoninfo.y=currbuttoninfo.x;
	    	}
	    	
	    	buff_keybitinfo.comb_key=(byte)0x00;
	    	DisplayAllBtn(true,0);
	    	return;
	    	
	    }
	    else if(beforetype==0x08 &&  aftertype!=0x08)
	    	GetTagCoordinate((int)((int)currbuttoninfo.key_id&0xff),itisland);
	    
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
	    	if((((int)((int)(currbuttoninfo.key_id)&0xff))==0x98 ||  (((int)((int)(currbuttoninfo.key_id)&0xff))==0x9a) || (((int)((int)(currbuttoninfo.key_id)&0xff))==0x9c)  || (((int)((int)(currbuttoninfo.key_id)&0xff))==0x9e)))
	    	{
	    		// A different trigger becomes the combination key, so every other combination
	    		// entry is reset first.
	    		if((buff_keybitinfo.comb_key) != currbuttoninfo.key_id)
	    		{	
	    			buff_keybitinfo.comb_key=currbuttoninfo.key_id;
	    			SearchDeleteAllCommKey((int)currbuttoninfo.key_id&0xff);
	    			currbuttoninfo.key_id=0x00;
	    			currbuttoninfo.para=0x00; 
	    	  	    currbuttoninfo.type=0x00;
	    	  	    currbuttoninfo.y=0;
	    	  	    currbuttoninfo.x=0;
	    		}
	    			
	    		if(((int)((int)(currbuttoninfo.key_id)&0xff))==0x9a)
	    		{
	    			ChangeTagImage(0x9a,R.drawable.game_rbcom);
	    		}
	    		else if(((int)((int)(currbuttoninfo.key_id)&0xff))==0x9c)
	    		{
	    			ChangeTagImage(0x9c,R.drawable.game_ltcom);
	    		}
	    		else if(((int)((int)(currbuttoninfo.key_id)&0xff))==0x9e)
	    		{
	    			ChangeTagImage(0x9e,R.drawable.game_lbcom);
	    		}
	    		else if(((int)((int)(currbuttoninfo.key_id)&0xff))==0x98)
	    		{
	    			ChangeTagImage(0x98,R.drawable.game_rtcom);	
	    		}
	    		DisplayAllBtn(true,(int)currbuttoninfo.key_id&0xff);
	    		return;
	    			
	    		
	    	}
	    	
	    }
	    else if(aftertype==0x08)
	    {
    	    currbuttoninfo.para=root1value*256+seb1.getProgress();
    	    
    	    // Only re-encode when the type changes, because x and y already hold the packed form
    	    // after the first save and would be scaled twice.
    	    if(beforetype!=aftertype)
	        {
    	    	int orgx=(int)currbuttoninfo.x;
	    		int orgy=(int)currbuttoninfo.y;
	    		// normalized position: high byte from one axis, low byte from the other
	    		if(itisland)
	    		{
	    			// Landscape packs round(y*255/realscreenHeight) into the high byte and
	    			// round(x*255/realscreenWidth) into the low byte. For example, y=270 and x=960
	    			// on 1080x1920 give 64 and 128, so x=0x4080. A high byte of 128 or more makes
	    			// the short negative, so read it as two bytes.
	    			currbuttoninfo.x=(short)((int)(orgy*(255.0F/MainActivity.realscreenHeight)+0.5F)<<8);
		    		currbuttoninfo.x=(short)(currbuttoninfo.x+(short)(int)(orgx*(255.0F/MainActivity.realscreenWidth)+0.5F));
	    		}
	    		else
	    		{
	    			currbuttoninfo.x=(short)((int)((MainActivity.realscreenHeight/2-orgx)*(255.0F/MainActivity.realscreenHeight)+0.5F)<<8);
		    		currbuttoninfo.x=(short)(currbuttoninfo.x+(short)(int)(orgy*(255.0F/MainActivity.realscreenWidth)+0.5F));
	    		}
	    		// Type 0x08 keeps the same packed position in both x and y.
	    		currbuttoninfo.y=currbuttoninfo.x;
	    		DisplayAllBtn(false,(int)currbuttoninfo.key_id&0xff);
	        }
	    	return;
	    	
	    }
	    else
	    {
	    	DisplayAllBtn(false,(int)currbuttoninfo.key_id&0xff);
	    }
		
	}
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
        	// Portrait measures from half the height. If no view has this tag, nothing is saved.
        	if(boolisland)
    			ButtonSavecoordinate(tagview, MainActivity.currscreenWidth-(int)centery-Utils.dis_size/2, (int)centerx+Utils.dis_size/2,Utils.dis_size);
    		else
    			ButtonSavecoordinate(tagview, MainActivity.currscreenHeight/2-(int)centery,(int) centerx,Utils.dis_size);    
        }
		
	}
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
    	for(int i=0;i<24;i++)
		  {
			// Trigger keys revert to type 0x01 with their plain image. Any other combination entry
			// loses its tag.
			if(buff_keybit_allkey[i].type==0x07 && (int)((int)buff_keybit_allkey[i].key_id&0xff)!= commkey_exception)
			{
				
				
				if(((int)((int)buff_keybit_allkey[i].key_id&0xff))==0x98)		
				{
					buff_keybit_allkey[i].type=0x01;
					ChangeTagImage(0x98,R.drawable.game_rt);
				}
				else if(((int)((int)buff_keybit_allkey[i].key_id&0xff))==0x9a) 
				{
					buff_keybit_allkey[i].type=0x01;
					ChangeTagImage(0x9a,R.drawable.game_rb);
				}
				else if(((int)((int)buff_keybit_allkey[i].key_id&0xff))==0x9c)
				{
					buff_keybit_allkey[i].type=0x01;
					ChangeTagImage(0x9c,R.drawable.game_lt);
				}
				else if(((int)((int)buff_keybit_allkey[i].key_id&0xff))==0x9e) 
				{
					buff_keybit_allkey[i].type=0x01;
					ChangeTagImage(0x9e,R.drawable.game_lb);
				}
				else
				{
					
					DeleteTag((int)(((int)(buff_keybit_allkey[i].key_id)&0xff)));
				}				
			}
		}
		
	}
	
	public void SelectViewSetDataSave()
	{
		// Macro points are tagged arrayIndex*65536 + pointIndex. For example, 3*65536+5 = 196613.
		// Tags up to 65536 are plain buttons.
		if(currmacrobuttontag>65536)
		{
			FloatWindowManager.getInstance(mContext);
			android.view.View dialogview=DialogView.root;
			// A value of 0 is View.VISIBLE. While the macro point panel is shown, only that
			// point's sliders are saved.
			boolean boolsmall=(dialogview.findViewById(R.id.floatdialog_mode3).getVisibility()==0);
			if(boolsmall)
			{
				SaveMacroKeyInfo(currmacrobuttontag);
				return;
			}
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
		if(back_currbuttontag==((int)((int)buff_keybitinfo.comb_key&0xff)) && (selecttable_slectrow!=4))
		{
			if((AddNewBtnTag((int)((int)buff_keybitinfo.comb_key&0xff),true)==true))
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
			KeyInfo heh=SearchKeyValue((int)(back_currbuttontag&0xff));
			if(heh==null) 
			   return;
			SaveSelectViewButtonInfo(heh);
			
		}
	}
	
	public void SaveMacroKeyInfo(int macrocurrbuttontag)
	{
		FloatWindowManager.getInstance(mContext);
		android.view.View dialogview=DialogView.root;
		SeekBar seb1=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode3_slider1);
		SeekBar seb2=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode3_slider2);
		int arryid=macrocurrbuttontag/65536;
		// These reverse the encoding above. For example, 196613 gives array 3 and point 5.
		int spotid=macrocurrbuttontag%65536;
		this.setmacropointdata(arryid, spotid, 2,seb1.getProgress());
		this.setmacropointdata(arryid, spotid, 3,seb2.getProgress());
	}
	public void SaveRockerViewInfo(int rocker)
	{
		FloatWindowManager.getInstance(mContext);
		android.view.View dialogview=DialogView.root;
		SeekBar seb1=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode2_slider1);
	    SeekBar seb2=(SeekBar)dialogview.findViewById(R.id.floatdialog_mode2_slider2);
		if(rocker==0xfe)
		{
			buff_keybitinfo.l_rocker_type=(byte)((int)rockerset_type&0xff);
			// Type 1 keeps the speed slider value. Any other type keeps the radius slider value.
			if(rockerset_type==1) //rockermode
				buff_keybitinfo.l_rocker_para=(short)(seb2.getProgress()&0xffff);
			else
				buff_keybitinfo.l_rocker_para=(short)(seb1.getProgress()&0xffff);			
		}
		else if(rocker==0xfd)
		{
			buff_keybitinfo.r_rocker_type=(byte)((int)rockerset_type&0xff);
			if(rockerset_type==1) //rockermode
				buff_keybitinfo.r_rocker_para=(short)(seb2.getProgress()&0xffff);
			else
				buff_keybitinfo.r_rocker_para=(short)(seb1.getProgress()&0xffff);	
		}
		
	}
}
