/*
 * Builds a floating settings panel from the floatdialog_view layout. The constructor's type
 * argument chooses which section is shown: one of three button-type radio groups in the first mode
 * section, or the second or third mode section instead. Checking a radio button stores a row index
 * in selecttable_slectrow, reconfigures the shared slider, the type radio group and the gun panel,
 * and copies the index into FloatWindowManager.floatMenu right away. Moving a slider rewrites its
 * label with the current progress. OK either opens the macro dialog or hides the panel and saves
 * through floatMenu; Cancel only hides it.
 */
package com.sylelix.gamecloud.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.R;
import com.sylelix.gamecloud.activitys.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that wraps the inflated layout as its child, listens to its radio groups and
 * sliders, and overrides measuring and layout to stack children vertically with a fixed gap.
 */
public class DialogView extends LinearLayout implements RadioGroup.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Context used for inflation, for string lookups and for reaching the FloatWindowManager
	 * instance.
	 */
	private Context mContext;
	/**
	 * Gap in pixels added above each child when measuring and between children when laying out. It
	 * is 6 dp converted once at construction, for example 18 px at density 3.0.
	 */
	private int mVerticalSpacing;
	/**
	 * Children in measure order. It is rebuilt on every onMeasure, and onLayout reads only this
	 * list, so layout relies on a measure pass having run first.
	 */
	private List<View> allViews;
	/**
	 * Measured height of the last child seen in onMeasure. onLayout uses it as the step between
	 * every row, whatever each child's own height.
	 */
	private int height;
	/**
	 * Static, so each construction overwrites it. Every handler finds its views through root, so
	 * they all work on the most recently inflated layout.
	 */
	public static View root;
	private boolean isShowing = false;
	/**
	 * Row index of the option chosen in whichever radio group last fired. The numbering depends on
	 * the group: drag is 8 in the first group, 7 in the second and 3 in the third.
	 */
	private int selecttable_slectrow = 0;
	/**
	 * Set to 1, 2 or 3 by the matching first-mode group; stays 0 until one of them fires. The
	 * second-mode group does not change it.
	 */
	private int mode_type = 0;
	private LinearLayout ll_light_edit;
	/**
	 * The first slider is shared by the sliding-speed, radius and pressure-cycle options, each of
	 * which resets its range. slider2 and slider3 are configured only by the gun option.
	 */
	private SeekBar floatdialog_mode1_slider, floatdialog_mode2_slider1,
			floatdialog_mode2_slider2, floatdialog_mode3_slider1,
			floatdialog_mode3_slider2, floatdialog_mode1_slider2,floatdialog_mode1_slider3;
	/**
	 * Only changes from these four groups are handled in onCheckedChanged; they are compared by
	 * reference against the group passed in.
	 */
	private RadioGroup floatdialog_mode1_radioGroup1,
			floatdialog_mode1_radioGroup2, floatdialog_mode1_radioGroup3,
			floatdialog_mode2_radioGroup;
	
	/**
	 * Types 0 to 2 show the first mode section with only the first, second or third button group.
	 * Type 3 shows only the second mode section, and type 4 only the third. Any other type leaves
	 * the visibilities as the layout inflated them.
	 */
	public DialogView(Context context, int type) {
		super(context);
		// dp2px reads the system display metrics, not this context's resources.
		mVerticalSpacing = dp2px(6);//竖直间距
		mContext = context;
		// Inflated with no parent, so the addView at the end attaches it with this LinearLayout's
		// default layout params.
		root = View.inflate(mContext, R.layout.floatdialog_view, null);
		switch (type) {
		case 0:
			// When the handle version is 1, the last two buttons of the group are shown. Going by
			// the strings their handlers set, these are the macro and gun options. Any other
			// version hides them, so the user can never select those rows.
			if(MainActivity.gamehandle_ver == 1){
				root.findViewById(R.id.floatdialog_mode1_radioGroup1_btn11).setVisibility(View.VISIBLE);
				root.findViewById(R.id.floatdialog_mode1_radioGroup1_btn12).setVisibility(View.VISIBLE);
			}else{
				root.findViewById(R.id.floatdialog_mode1_radioGroup1_btn11).setVisibility(View.GONE);
				root.findViewById(R.id.floatdialog_mode1_radioGroup1_btn12).setVisibility(View.GONE);
			}
			// Types 0 to 2 differ only in which button group is visible inside the shared first
			// mode section; the other two sections are hidden.
			root.findViewById(R.id.floatdialog_mode1_radioGroup1).setVisibility(View.VISIBLE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup2).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup3).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1).setVisibility(View.VISIBLE);
			root.findViewById(R.id.floatdialog_mode2).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode3).setVisibility(View.GONE);
			break;
		case 1:
			if(MainActivity.gamehandle_ver == 1){
				root.findViewById(R.id.floatdialog_mode1_radioGroup2_btn10).setVisibility(View.VISIBLE);
				root.findViewById(R.id.floatdialog_mode1_radioGroup2_btn11).setVisibility(View.VISIBLE);
			}else{
				root.findViewById(R.id.floatdialog_mode1_radioGroup2_btn10).setVisibility(View.GONE);
				root.findViewById(R.id.floatdialog_mode1_radioGroup2_btn11).setVisibility(View.GONE);
			}
			root.findViewById(R.id.floatdialog_mode1_radioGroup1).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup2).setVisibility(View.VISIBLE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup3).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1).setVisibility(View.VISIBLE);
			root.findViewById(R.id.floatdialog_mode2).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode3).setVisibility(View.GONE);
			break;
		case 2:
			if(MainActivity.gamehandle_ver == 1){
				root.findViewById(R.id.floatdialog_mode1_radioGroup3_btn6).setVisibility(View.VISIBLE);
				root.findViewById(R.id.floatdialog_mode1_radioGroup3_btn7).setVisibility(View.VISIBLE);
			}else{
				root.findViewById(R.id.floatdialog_mode1_radioGroup3_btn6).setVisibility(View.GONE);
				root.findViewById(R.id.floatdialog_mode1_radioGroup3_btn7).setVisibility(View.GONE);
			}
			root.findViewById(R.id.floatdialog_mode1_radioGroup1).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup2).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup3).setVisibility(View.VISIBLE);
			root.findViewById(R.id.floatdialog_mode1).setVisibility(View.VISIBLE);
			root.findViewById(R.id.floatdialog_mode2).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode3).setVisibility(View.GONE);
			break;
		// Types 3 and 4 hide the whole first mode section, including its three groups, and show
		// one of the other sections.
		case 3:
			root.findViewById(R.id.floatdialog_mode1_radioGroup1).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup2).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup3).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode2).setVisibility(View.VISIBLE);
			root.findViewById(R.id.floatdialog_mode3).setVisibility(View.GONE);
			break;
		case 4:
			root.findViewById(R.id.floatdialog_mode1_radioGroup1).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup2).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1_radioGroup3).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode1).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode2).setVisibility(View.GONE);
			root.findViewById(R.id.floatdialog_mode3).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// These lookups run after the switch for every type, so all four groups get a listener,
		// even the hidden ones.
		floatdialog_mode1_radioGroup1 = (RadioGroup) root
				.findViewById(R.id.floatdialog_mode1_radioGroup1);
		floatdialog_mode1_radioGroup2 = (RadioGroup) root
				.findViewById(R.id.floatdialog_mode1_radioGroup2);
		floatdialog_mode1_radioGroup3 = (RadioGroup) root
				.findViewById(R.id.floatdialog_mode1_radioGroup3);
		floatdialog_mode2_radioGroup = (RadioGroup) root
				.findViewById(R.id.floatdialog_mode2_radioGroup);
		// Registering a listener does not fire it for a button the layout already checks. The
		// labels and slider ranges keep their inflated state until the user picks an option.
		floatdialog_mode1_radioGroup1.setOnCheckedChangeListener(this);
		floatdialog_mode1_radioGroup2.setOnCheckedChangeListener(this);
		floatdialog_mode1_radioGroup3.setOnCheckedChangeListener(this);
		floatdialog_mode2_radioGroup.setOnCheckedChangeListener(this);
		// Registered before slider2 and slider3, but all seven sliders end up with this view as
		// listener, and onProgressChanged tells them apart by reference.
		floatdialog_mode1_slider = (SeekBar) root
				.findViewById(R.id.floatdialog_mode1_slider);
		floatdialog_mode2_slider1 = (SeekBar) root
				.findViewById(R.id.floatdialog_mode2_slider1);
		floatdialog_mode2_slider2 = (SeekBar) root
				.findViewById(R.id.floatdialog_mode2_slider2);
		floatdialog_mode3_slider1 = (SeekBar) root
				.findViewById(R.id.floatdialog_mode3_slider1);
		floatdialog_mode3_slider2 = (SeekBar) root
				.findViewById(R.id.floatdialog_mode3_slider2);
		floatdialog_mode1_slider.setOnSeekBarChangeListener(this);
		floatdialog_mode2_slider1.setOnSeekBarChangeListener(this);
		floatdialog_mode2_slider2.setOnSeekBarChangeListener(this);
		floatdialog_mode3_slider1.setOnSeekBarChangeListener(this);
		floatdialog_mode3_slider2.setOnSeekBarChangeListener(this);
		//长按枪的压枪范围、开枪效率滑块
		floatdialog_mode1_slider2 = (SeekBar) root.findViewById(R.id.floatdialog_mode1_slider2);
		floatdialog_mode1_slider3 = (SeekBar) root.findViewById(R.id.floatdialog_mode1_slider3);
		floatdialog_mode1_slider2.setOnSeekBarChangeListener(this);
		floatdialog_mode1_slider3.setOnSeekBarChangeListener(this);
		
		// The action depends only on the button's current text, compared without case against the
		// Setting string. onCheckedChanged sets that text for the macro option of each group.
		root.findViewById(R.id.floatdialog_okbtn).setOnClickListener(new View.OnClickListener() {//确定按钮
			@Override
			public void onClick(View arg0) {
				TextView btn_tex = (TextView)root.findViewById(R.id.floatdialog_okbtn);
				if(btn_tex.getText().toString().equalsIgnoreCase(mContext.getString(R.string.Setting))){//设置录制键值
					// Hides the other windows, shows the macro dialog and raises macrodis_flag on
					// the shared floatMenu before the key data is checked.
					FloatWindowManager wm = FloatWindowManager.getInstance(mContext);
					wm.macrohideother();
					wm.showmacroDialogView();
					FloatWindowManager.floatMenu.macrodis_flag = true;
					// Tags strictly between 256 and 65536 are lowered by 256, so 300 becomes 44.
					// The field itself is changed, so a tag of 600 becomes 344 on one press and 88
					// on the next. 256, 65536 and larger values are left as they are.
					if(FloatWindowManager.floatMenu.back_currbuttontag > 256 && FloatWindowManager.floatMenu.back_currbuttontag < 65536){
						FloatWindowManager.floatMenu.back_currbuttontag -= 256;
					}
					// The adjusted tag is passed on. macrokeyinc runs when macrokeyisnotempty
					// returns false; otherwise macroallkeydisplay runs.
					if(!FloatWindowManager.floatMenu.macrokeyisnotempty(FloatWindowManager.floatMenu.back_currbuttontag)){//判断数据是否为空
						FloatWindowManager.floatMenu.macrokeyinc(FloatWindowManager.floatMenu.back_currbuttontag);
					}else{
						FloatWindowManager.floatMenu.macroallkeydisplay(FloatWindowManager.floatMenu.back_currbuttontag);
					}
				}else{
					// The panel is hidden before SelectViewSetDataSave runs on floatMenu.
					FloatWindowManager.getInstance(mContext)
					.hideSettingDialogView();
					FloatWindowManager.floatMenu.SelectViewSetDataSave();
				}
			}
		});
		 
		// Cancel only hides the panel. floatMenu.selecttable_slectrow has already been overwritten
		// on each check change, so that value stays changed even without OK.
		root.findViewById(R.id.floatdialog_cacelbtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						FloatWindowManager.getInstance(mContext)
								.hideSettingDialogView();
					}
				});
		// Attaching root makes it the only child that onMeasure and onLayout see.
		addView(root);
	}
	
	/**
	 * Each child is measured against this view's specs minus padding. The width is the last
	 * child's width, and the height is the sum of spacing plus child height for every child. For
	 * children 100 and 40 px high with 18 px spacing, the height is 18+100+18+40 = 176. Only an
	 * EXACTLY spec keeps the parent's size; AT_MOST and UNSPECIFIED take the computed value as it
	 * is.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// A new list on every pass, so onLayout never sees children from an earlier measure.
		allViews = new ArrayList<View>();
		final int childCount = this.getChildCount();
		int mWidth = 0;
		int mHeight = 0;
		
		int width = MeasureSpec.getSize(widthMeasureSpec);// 宽的尺寸
		// This local shadows the field of the same name; the field is written only through
		// this.height in the loop.
		int height = MeasureSpec.getSize(heightMeasureSpec);// 高的尺寸
		
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);// 父容器的测量模式
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		final int paddingleft = this.getPaddingLeft();
		final int paddingright = this.getPaddingRight();
		final int paddingtop = this.getPaddingTop();
		final int paddingbottom = this.getPaddingBottom();
		
		for (int i = 0; i < childCount; i++) {
			final View child = this.getChildAt(i);
			ViewGroup.LayoutParams mlp = child.getLayoutParams();
			final int childwidthMeasureSpec = getChildMeasureSpec(
					widthMeasureSpec, paddingleft + paddingright, mlp.width);
			final int childheightMeasureSpec = getChildMeasureSpec(
					heightMeasureSpec, paddingtop + paddingbottom, mlp.height);
			// 为子View进行测量
			child.measure(childwidthMeasureSpec, childheightMeasureSpec);
			
			// 获得每个子View的宽
			final int childwidth = child.getMeasuredWidth();
			// 获得每个子View的高
			final int childheight = child.getMeasuredHeight();
			
			// Overwritten on each iteration, so the last child's width wins, not the widest.
			mWidth = childwidth;
			// Spacing is added before each child, including the first, so one child 300 px high
			// with 18 px spacing gives 318.
			mHeight = mHeight + mVerticalSpacing
					+ childheight;

			allViews.add(child);
			// After the loop this holds the last child's height, which onLayout uses as the row
			// pitch.
			this.height = childheight;
		}
		// When the width or height mode is not EXACTLY, the size from the spec is replaced by the
		// computed one.
		if (widthMode != MeasureSpec.EXACTLY) {
			width = mWidth;
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			height = mHeight;
		}
		setMeasuredDimension(width, height);
	}
	
	/**
	 * Ignores the bounds passed in. Children start at this view's own getLeft() and at top 0, and
	 * each row moves down by the last measured height plus spacing. With a pitch of 100 and 18 px
	 * spacing, the second child starts at 118.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Relies on allViews filled by the preceding onMeasure.
		final int childCount = allViews.size(); // 有多少子View
		// View计算的left
		int childViewLeft = this.getLeft();
		int childViewTop = 0;
		
		for (int i = 0; i < childCount; i++) {
			final View child = allViews.get(i);
			// 获得每个子View的size
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			child.layout(childViewLeft, childViewTop, childViewLeft + width,
					childViewTop + height);
			// 行距按最后测量的子View高度计算
			childViewTop += this.height + mVerticalSpacing;
		}
	}

	/**
	 * Converts with the system display metrics and truncates through the int cast: 6 dp at density
	 * 2.75 is 16.5, giving 16.
	 */
	public static int dp2px(int dp) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
	}

	/**
	 * Only stores the flag.
	 */
	public void setIsShowing(boolean state) {
		isShowing = state;
	}
	
	/**
	 * Fires for programmatic changes too, because fromUser is ignored, so the setMax, setMin and
	 * setProgress calls in onCheckedChanged also rewrite these labels. The three first-mode labels
	 * keep their text up to the first colon and append the new progress, so "Speed:5" moved to 7
	 * becomes "Speed:7". A label with no colon makes indexOf return -1 and substring throw
	 * StringIndexOutOfBoundsException.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(seekBar == floatdialog_mode1_slider){
			String text = ((TextView) root.findViewById(R.id.floatdialog_mode1_radius)).getText().toString();
			// The prefix is cut from the label's current text, so it keeps whatever
			// onCheckedChanged last wrote before the colon.
			text = text.substring(0, text.indexOf(":"));
			((TextView) root.findViewById(R.id.floatdialog_mode1_radius)).setText(
					text+":"+floatdialog_mode1_slider.getProgress());
		}else if(seekBar == floatdialog_mode1_slider2){
			// Same prefix-and-progress rewrite for the second gun slider's label.
			String text = ((TextView) root.findViewById(R.id.floatdialog_mode1_radius2)).getText().toString();
			text = text.substring(0, text.indexOf(":"));
			((TextView) root.findViewById(R.id.floatdialog_mode1_radius2)).setText(
					text+":"+floatdialog_mode1_slider2.getProgress());//压枪范围
		}else if(seekBar == floatdialog_mode1_slider3){
			// Same rewrite for the third gun slider's label.
			String text = ((TextView) root.findViewById(R.id.floatdialog_mode1_radius3)).getText().toString();
			text = text.substring(0, text.indexOf(":"));
			((TextView) root.findViewById(R.id.floatdialog_mode1_radius3)).setText(//开枪效率
					text+":"+floatdialog_mode1_slider3.getProgress());
		}else if(seekBar == floatdialog_mode2_slider1){
			((TextView)root.findViewById(R.id.floatdialog_mode2_info1)).setText(mContext.getString(R.string.Radiussetting)+floatdialog_mode2_slider1.getProgress());
		}else if(seekBar == floatdialog_mode2_slider2){
			((TextView)root.findViewById(R.id.floatdialog_mode2_info2)).setText(mContext.getString(R.string.Speedsetting)+floatdialog_mode2_slider2.getProgress());
		}else if(seekBar == floatdialog_mode3_slider1){
			((TextView)root.findViewById(R.id.floatdialog_mode3_info1)).setText(mContext.getString(R.string.Executionduration)+floatdialog_mode3_slider1.getProgress()*15+" ms");
		}else if(seekBar == floatdialog_mode3_slider2){
			((TextView)root.findViewById(R.id.floatdialog_mode3_info2)).setText(mContext.getString(R.string.Pausetimeafterexecution)+floatdialog_mode3_slider2.getProgress()*15+" ms");
		}
		
	}

	/**
	 * Required by SeekBar.OnSeekBarChangeListener; nothing happens when a drag starts.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Nothing happens when a drag ends; labels are already updated in onProgressChanged.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * The three first-mode groups follow one pattern. A switch maps the checked button to a row
	 * index, sets the info text and the OK button text, and then a second chain uses the row to
	 * configure the shared slider, type group and gun panel. It finishes by copying the row into
	 * floatMenu. Views are looked up again through root on every call.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		TextView btn_tex = (TextView)root.findViewById(R.id.floatdialog_okbtn);
		TextView info_tex = ((TextView)root.findViewById(R.id.floatdialog_mode1_info));
		TextView radiustxt_tex = ((TextView)root.findViewById(R.id.floatdialog_mode1_radius));
		TextView radiustxt_tex2 = ((TextView)root.findViewById(R.id.floatdialog_mode1_radius2));
		TextView radiustxt_tex3 = ((TextView)root.findViewById(R.id.floatdialog_mode1_radius3));
		SeekBar slider = ((SeekBar)root.findViewById(R.id.floatdialog_mode1_slider));
		LinearLayout ll_gun = ((LinearLayout)root.findViewById(R.id.floatdialog_mode1_gun));
		// Its floatMenu is read before the gun defaults are chosen and written at the end of each
		// first-mode branch.
		FloatWindowManager wm = FloatWindowManager.getInstance(mContext);
		// Group one has twelve options numbered 0 to 11: drag is 8, frequency 9, macro 10 and gun
		// 11, and radius applies to 1, 2 and 5.
		if (group == floatdialog_mode1_radioGroup1) {
			mode_type = 1;
			switch (checkedId) {
			case R.id.floatdialog_mode1_radioGroup1_btn1:
				selecttable_slectrow = 0;
				info_tex.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;//点击
			case R.id.floatdialog_mode1_radioGroup1_btn2:
				selecttable_slectrow = 1;
				info_tex.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTherightstickworks);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup1_btn3:
				selecttable_slectrow = 2;
				info_tex.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftstickworks);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup1_btn4:
				selecttable_slectrow = 3;
				info_tex.setText(R.string.Onebuttoncansettwopointsonthescreen);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup1_btn5:
				selecttable_slectrow = 4;
				info_tex.setText(R.string.OnlyoneofL1R1L2R2canbeselected);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup1_btn6:
				info_tex.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftandrightstickswork);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				this.selecttable_slectrow = 5;
				break;
			case R.id.floatdialog_mode1_radioGroup1_btn7:
				info_tex.setText(R.string.Rotatetheangleofviewaroundthispoint);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				this.selecttable_slectrow = 6;
				break;//视角模式
			case R.id.floatdialog_mode1_radioGroup1_btn8:
				info_tex.setText(R.string.Whenyoupressthekeytoreleaseit);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				this.selecttable_slectrow = 7;
				break;
			case R.id.floatdialog_mode1_radioGroup1_btn9:
				info_tex.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				this.selecttable_slectrow = 8;
				break;//拖动
			case R.id.floatdialog_mode1_radioGroup1_btn10:
				info_tex.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				this.selecttable_slectrow = 9;
				break;//加速
			case R.id.floatdialog_mode1_radioGroup1_btn11:
				info_tex.setText(R.string.Automaticcompletionofaseriesofoperations);
				info_tex.setVisibility(View.VISIBLE);
				// Only the macro option sets the Setting text, and that text is what makes OK open
				// the macro dialog instead of saving.
				btn_tex.setText(R.string.Setting);
				this.selecttable_slectrow = 10;
				break;//组合点宏
			case R.id.floatdialog_mode1_radioGroup1_btn12:
				info_tex.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				this.selecttable_slectrow = 11;
				break;//长按枪
				
			default:
				break;
			}
			
			// For drag, the type group's three buttons are relabelled press, release and hold, and
			// the slider becomes a sliding speed from 1 to 13.
			if(this.selecttable_slectrow == 8){//拖动
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1))).setText(R.string.Press);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2))).setText(R.string.Release);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3))).setText(R.string.Holdtoopenandreleasetostop);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.GONE);
				// setMax runs before setMin and clamps the progress. A slider left at 220 with max
				// 600 drops to 13, then setMin(1) keeps it within 1 to 13 before the label reads
				// it. setMin needs API level 26 or higher.
				slider.setMax(13);
				slider.setMin(1);
				slider.setVisibility(View.VISIBLE);
				radiustxt_tex.setText(mContext.getString(R.string.Slidingspeed)+":"+slider.getProgress());
				radiustxt_tex.setVisibility(View.VISIBLE);
			}else if(this.selecttable_slectrow == 9){//加速
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1))).setText(R.string.ClickingfrequencyHigh);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2))).setText(R.string.ClickingfrequencyMiddle);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3))).setText(R.string.ClickingfrequencyLow);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.GONE);
				// The frequency option uses the type group's three buttons as its levels, so the
				// slider is removed from layout and only a fixed caption is shown.
				slider.setVisibility(View.GONE);
				radiustxt_tex.setText(R.string.Clickingfrequency);
				radiustxt_tex.setVisibility(View.VISIBLE);
				
			}else if(this.selecttable_slectrow == 11){//长按枪
				
				// Defaults of 10, 4 and 2 apply only when floatMenu holds a different row, which
				// means switching in from another option. Reselecting the gun row keeps the user's
				// slider values.
				if(wm.floatMenu.selecttable_slectrow != selecttable_slectrow){
					slider.setProgress(10);
					floatdialog_mode1_slider2.setProgress(4);//压枪范围
					floatdialog_mode1_slider3.setProgress(2);//开枪效率
				}
				// The defaults are set before the ranges, so progress 10 is already within the new
				// 0 to 20 range.
				slider.setMax(20);
				slider.setMin(0);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.INVISIBLE);
				// The label is built from the current progress. Later moves rebuild it in
				// onProgressChanged from the text before the first colon.
				radiustxt_tex.setText(mContext.getString(R.string.Pressurecycle)+slider.getProgress());
				radiustxt_tex.setVisibility(View.VISIBLE);
				slider.setVisibility(View.VISIBLE);
				
				// Range 0 to 50 for the second gun slider, shown with its label and the gun panel.
				floatdialog_mode1_slider2.setMax(50);
				floatdialog_mode1_slider2.setMin(0);
				radiustxt_tex2.setText(mContext.getString(R.string.Pressurerange)+floatdialog_mode1_slider2.getProgress());//压枪范围
				radiustxt_tex2.setVisibility(View.VISIBLE);
				
				floatdialog_mode1_slider3.setMax(10);
				floatdialog_mode1_slider3.setMin(0);
				radiustxt_tex3.setText(mContext.getString(R.string.Firingspeed)+floatdialog_mode1_slider3.getProgress());//开枪效率
				radiustxt_tex3.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.VISIBLE);
			
			}else if(this.selecttable_slectrow == 1||this.selecttable_slectrow == 2||this.selecttable_slectrow == 5){//半径设置
				
				slider.setMax(600);
				slider.setMin(0);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.INVISIBLE);
				ll_gun.setVisibility(View.GONE);
				radiustxt_tex.setText(mContext.getString(R.string.Radiussetting)+slider.getProgress());
				radiustxt_tex.setVisibility(View.VISIBLE);
				slider.setVisibility(View.VISIBLE);
				
			}else{
				// Every other row hides the slider and label but resets the progress to 220. The
				// reset comes after setMax(600), so it stays in range.
				slider.setMax(600);
				slider.setMin(0);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.INVISIBLE);
				ll_gun.setVisibility(View.GONE);
				radiustxt_tex.setVisibility(View.INVISIBLE);
				slider.setVisibility(View.INVISIBLE);
				slider.setProgress(220);
			}
			
			// Written on every change, so floatMenu sees the selection before OK or Cancel is
			// pressed.
			wm.floatMenu.selecttable_slectrow = this.selecttable_slectrow;
			
		} else if (group == floatdialog_mode1_radioGroup2) {
			// Group two mirrors group one with one fewer option, so the indices shift down: drag
			// 7, frequency 8, macro 9, gun 10, and radius for 1, 2 and 4.
			mode_type = 2;
			switch (checkedId) {
			case R.id.floatdialog_mode1_radioGroup2_btn1://点击
				selecttable_slectrow = 0;
				info_tex.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup2_btn2:
				selecttable_slectrow = 1;
				info_tex.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTherightstickworks);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup2_btn3:
				selecttable_slectrow = 2;
				info_tex.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftstickworks);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup2_btn4:
				selecttable_slectrow = 3;
				info_tex.setText(R.string.Onebuttoncansettwopointsonthescreen);					
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup2_btn5:
				selecttable_slectrow = 4;
				info_tex.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftandrightstickswork);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup2_btn6://视角模式
				selecttable_slectrow = 5;
				info_tex.setText(R.string.Rotatetheangleofviewaroundthispoint);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup2_btn7:
				info_tex.setText(R.string.Whenyoupressthekeytoreleaseit);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				selecttable_slectrow = 6;
				break;
			case R.id.floatdialog_mode1_radioGroup2_btn8:
				info_tex.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				selecttable_slectrow = 7;
				break;//拖动
			case R.id.floatdialog_mode1_radioGroup2_btn9:
				info_tex.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				selecttable_slectrow = 8;
				break;
			case R.id.floatdialog_mode1_radioGroup2_btn10:
				info_tex.setText(R.string.Automaticcompletionofaseriesofoperations);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.Setting);
				this.selecttable_slectrow = 9;
				break;//组合点宏
			case R.id.floatdialog_mode1_radioGroup2_btn11:
				info_tex.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				this.selecttable_slectrow = 10;
			default:
				break;
			}
			
			// The same drag setup as in group one, keyed to this group's index 7.
			if(this.selecttable_slectrow == 7){//拖动
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1))).setText(R.string.Press);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2))).setText(R.string.Release);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3))).setText(R.string.Holdtoopenandreleasetostop);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.GONE);
				slider.setMax(13);
				slider.setMin(1);
				slider.setVisibility(View.VISIBLE);
				radiustxt_tex.setText(mContext.getString(R.string.Slidingspeed)+":"+slider.getProgress());
				radiustxt_tex.setVisibility(View.VISIBLE);
			}else if(this.selecttable_slectrow == 8){//加速
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1))).setText(R.string.ClickingfrequencyHigh);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2))).setText(R.string.ClickingfrequencyMiddle);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3))).setText(R.string.ClickingfrequencyLow);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.GONE);
				slider.setVisibility(View.GONE);
				radiustxt_tex.setText(R.string.Clickingfrequency);
				radiustxt_tex.setVisibility(View.VISIBLE);
			}else if(this.selecttable_slectrow == 10){//长按枪
				
				// Same rule as group one: the gun defaults apply only when floatMenu held a
				// different row.
				if(wm.floatMenu.selecttable_slectrow != selecttable_slectrow){
					slider.setProgress(10);
					floatdialog_mode1_slider2.setProgress(4);//压枪范围
					floatdialog_mode1_slider3.setProgress(2);//开枪效率
				}
				slider.setMax(20);
				slider.setMin(0);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.INVISIBLE);
				
				radiustxt_tex.setText(mContext.getString(R.string.Pressurecycle)+slider.getProgress());
				radiustxt_tex.setVisibility(View.VISIBLE);
				slider.setVisibility(View.VISIBLE);
				
				floatdialog_mode1_slider2.setMax(50);
				floatdialog_mode1_slider2.setMin(0);
				radiustxt_tex2.setText(mContext.getString(R.string.Pressurerange)+floatdialog_mode1_slider2.getProgress());//压枪范围
				radiustxt_tex2.setVisibility(View.VISIBLE);
				
				floatdialog_mode1_slider3.setMax(10);
				floatdialog_mode1_slider3.setMin(0);
				radiustxt_tex3.setText(mContext.getString(R.string.Firingspeed)+floatdialog_mode1_slider3.getProgress());//开枪效率
				radiustxt_tex3.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.VISIBLE);
			
			}else if(this.selecttable_slectrow == 1||this.selecttable_slectrow == 2||this.selecttable_slectrow == 4){//半径设置
				
				slider.setMax(600);
				slider.setMin(0);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.INVISIBLE);
				ll_gun.setVisibility(View.GONE);
				radiustxt_tex.setText(mContext.getString(R.string.Radiussetting)+slider.getProgress());
				radiustxt_tex.setVisibility(View.VISIBLE);
				slider.setVisibility(View.VISIBLE);
				
			}else{
				slider.setMax(600);
				slider.setMin(0);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.INVISIBLE);
				ll_gun.setVisibility(View.GONE);
				radiustxt_tex.setVisibility(View.INVISIBLE);
				slider.setVisibility(View.INVISIBLE);
				slider.setProgress(220);
			}
			
			// Copies this group's numbering into floatMenu, which then holds the group-two meaning
			// of the index.
			wm.floatMenu.selecttable_slectrow = this.selecttable_slectrow;
		} else if (group == floatdialog_mode1_radioGroup3) {
			// Group three has seven options: drag 3, frequency 4, macro 5 and gun 6. It has no
			// radius rows, so 0, 1, 2 and 5 all hide the slider.
			mode_type = 3;
			switch (checkedId) {
			case R.id.floatdialog_mode1_radioGroup3_btn1:
				selecttable_slectrow = 0;
				info_tex.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup3_btn2:
				selecttable_slectrow = 1;
				info_tex.setText(R.string.Onebuttoncansettwopointsonthescreen);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup3_btn3:
				info_tex.setText(R.string.Whenyoupressthekeytoreleaseit);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				selecttable_slectrow = 2;
				break;
			case R.id.floatdialog_mode1_radioGroup3_btn4:
				info_tex.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				selecttable_slectrow = 3;
				break;
			case R.id.floatdialog_mode1_radioGroup3_btn5:
				selecttable_slectrow = 4;
				info_tex.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				break;
			case R.id.floatdialog_mode1_radioGroup3_btn6:
				selecttable_slectrow = 5;
				info_tex.setText(R.string.Automaticcompletionofaseriesofoperations);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.Setting);
				break;//组合点宏
			case R.id.floatdialog_mode1_radioGroup3_btn7:
				info_tex.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
				info_tex.setVisibility(View.VISIBLE);
				btn_tex.setText(R.string.MenuOK);
				this.selecttable_slectrow = 6;
				break;//长按枪
			default:
				break;
			}
			
			if(this.selecttable_slectrow == 3){//拖动
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1))).setText(R.string.Press);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2))).setText(R.string.Release);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3))).setText(R.string.Holdtoopenandreleasetostop);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.GONE);
				slider.setMax(13);
				slider.setMin(1);
				slider.setVisibility(View.VISIBLE);
				radiustxt_tex.setText(mContext.getString(R.string.Slidingspeed)+":"+slider.getProgress());
				radiustxt_tex.setVisibility(View.VISIBLE);
			}else if(this.selecttable_slectrow == 4){//加速
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1))).setText(R.string.ClickingfrequencyHigh);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2))).setText(R.string.ClickingfrequencyMiddle);
				(((RadioButton) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3))).setText(R.string.ClickingfrequencyLow);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.GONE);
				slider.setVisibility(View.GONE);
				radiustxt_tex.setText(R.string.Clickingfrequency);
				radiustxt_tex.setVisibility(View.VISIBLE);
			}else if(this.selecttable_slectrow == 6){//长按枪
				
				// Gun defaults again apply only when the row differs from the one floatMenu holds.
				if(wm.floatMenu.selecttable_slectrow != selecttable_slectrow){
					slider.setProgress(10);
					floatdialog_mode1_slider2.setProgress(4);//压枪范围
					floatdialog_mode1_slider3.setProgress(2);//开枪效率
				}
				slider.setMax(20);
				slider.setMin(0);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.INVISIBLE);
				radiustxt_tex.setText(mContext.getString(R.string.Pressurecycle)+slider.getProgress());
				radiustxt_tex.setVisibility(View.VISIBLE);
				slider.setVisibility(View.VISIBLE);
				
				floatdialog_mode1_slider2.setMax(50);
				floatdialog_mode1_slider2.setMin(0);
				radiustxt_tex2.setText(mContext.getString(R.string.Pressurerange)+floatdialog_mode1_slider2.getProgress());//压枪范围
				radiustxt_tex2.setVisibility(View.VISIBLE);
				
				floatdialog_mode1_slider3.setMax(10);
				floatdialog_mode1_slider3.setMin(0);
				radiustxt_tex3.setText(mContext.getString(R.string.Firingspeed)+floatdialog_mode1_slider3.getProgress());//开枪效率
				radiustxt_tex3.setVisibility(View.VISIBLE);
				ll_gun.setVisibility(View.VISIBLE);
			}else{
				// Here the progress is reset to 220 right after setMax(600) and before the
				// controls are hidden, in the same range as the other groups.
				slider.setMax(600);
				slider.setMin(0);
				slider.setProgress(220);
				((RadioGroup) root
						.findViewById(R.id.floatdialog_mode1_typeradioGroup))
						.setVisibility(View.INVISIBLE);
				ll_gun.setVisibility(View.GONE);
				radiustxt_tex.setVisibility(View.INVISIBLE);
				slider.setVisibility(View.INVISIBLE);
			}
			
			wm.floatMenu.selecttable_slectrow = this.selecttable_slectrow;
			
		}else if (group == floatdialog_mode2_radioGroup) {//摇杆设置类型
			// The second-mode group picks between two rows, 0 and 1, and reuses
			// selecttable_slectrow, so that field then holds this value rather than a button-type
			// row.
			switch (checkedId) {
			case R.id.floatdialog_mode2_radioGroup_btn1:
				this.selecttable_slectrow = 0;
				break;
			case R.id.floatdialog_mode2_radioGroup_btn2:
				this.selecttable_slectrow = 1;
				break;
			default:
				break;
			}
			
			// Stored on the static FloatMenu field instead of floatMenu.selecttable_slectrow, and
			// mode_type is left unchanged.
			FloatMenu.rockerset_type = this.selecttable_slectrow;
		}

	}
	
}
