/*
 * Turns a list of OptionItem entries into menu rows, each with text and an icon looked up by
 * resource name. Each row's click listener is chosen by the item's id. Holders are cached in the
 * row tag. Every bound row also gets a new touch listener carrying its position, and the
 * activity's optionList background is set on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
    /**
     * Raw list: getView and getItemId cast each element to OptionItem. The initial empty list is
     * replaced by the constructor argument.
     */
    ArrayList items = new ArrayList(); //选项信息列表
    final OptionListActivity activity; //所属的Activity
	private LayoutInflater inflater;            //构造填充器对象

    /**
     * @MethodName OptionListAdapter
     * @Description 构造方法
     * @param activity 所属的Activity的引用
     * @param c 所使用的Context对象引用
     * @param items 选项信息列表
     */
    public OptionListAdapter(
        final OptionListActivity activity,
        Context c,
        ArrayList items
    ) {
        this.activity = activity;
        this.items = items;
        // The inflater is fetched from the given context's LAYOUT_INFLATER_SERVICE system service.
        this.inflater=(LayoutInflater)c.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }
    public  final int getCount() {
        return this.items.size();
    }
    public  final Object getItem(int position) {
        return this.items.get(position);
    }
    public  final long getItemId(int position) {
        // Returns the option's own id rather than its position.
        return ((OptionItem) this.items.get(position)).id;
    }
    public  final View getView(int position, View convertView, ViewGroup parent) {
        OptionItem op=(OptionItem)items.get(position);//设置数据的获取
        // For a null element nothing is bound, and convertView is returned as it was given.
        if(op!=null) {//若数据有效
        	OptionItemHolder holder=null;//为填充数据准备的ViewHolder对象
        	// Any tagged row is cast to OptionItemHolder. Every row this adapter inflates carries
        	// that holder class.
        	if(convertView!=null && convertView.getTag()!=null){//可复用时
        		holder=(OptionItemHolder)convertView.getTag();//设置数据的复用
        	} else {//不可复用时
        		holder=new OptionItemHolder(this);//构建ViewHolder对象
            	convertView=inflater.inflate
        				(R.layout.optionlistitem_layout,null);//构建合适的视图对象
        		holder.text=(TextView)convertView.findViewById
        				(R.id.optionlist_text);//记录文字内容Text视图
        		holder.icon=(ImageView)convertView.findViewById
        				(R.id.optionlist_image);//记录选项图标Image视图
            	convertView.setTag(holder);//设置复用数据
            }
        	holder.text.setText(op.name);
            // With shiftMenuIcons set, position 0 still maps to icon_menu0, but positions 1 to 5
            // map one higher, to icon_menu2 through icon_menu6, so icon_menu1 is skipped.
            // Positions above 5 get no icon from this switch.
            if (this.activity.shiftMenuIcons) {
                    switch(position) {

                    case 0:
                    	holder.icon.setImageResource(DisplayUtil.getDrawableId(
                                this.activity,
                                "icon_menu" + position
                            ));
                        break;
                    case 1:
                    	holder.icon.setImageResource(DisplayUtil.getDrawableId(
                                this.activity,
                                "icon_menu" + (position + 1)
                            ));
                        break;
                    case 2:
                    	 holder.icon.setImageResource(DisplayUtil.getDrawableId(
                                this.activity,
                                "icon_menu" + (position + 1)
                            ));
                        break;
                    case 3:
                    	holder.icon.setImageResource(DisplayUtil.getDrawableId(
                                this.activity,
                                "icon_menu" + (position + 1)
                            ));
                        break;
                    case 4:
                    	holder.icon.setImageResource(DisplayUtil.getDrawableId(
                                this.activity,
                                "icon_menu" + (position + 1)
                            ));
                        break;
                    case 5:
                    	holder.icon.setImageResource(DisplayUtil.getDrawableId(
                                this.activity,
                                "icon_menu" + (position + 1)
                            ));
                        break;
                    };
                
            } else {
              	// Without the shift, position n loads icon_menu followed by n. For example,
              	// position 3 loads icon_menu3.
              	holder.icon.setImageResource(DisplayUtil.getDrawableId(
                        this.activity,
                        "icon_menu" + position
                    ));

            }
        	// The click action follows the option's id, not its position, so each option keeps its
        	// action wherever it sits in the list. Ids outside 1 to 7 get no listener here.
        	switch (op.id) {
	          case 1:
	            convertView.setOnClickListener(new SettingsOpenListener(this));
	            break;
	          case 2:
	            convertView.setOnClickListener(new OptionItemClickListenerB(this));
	            break;
	          case 3:
	            convertView.setOnClickListener(new OptionItemClickListenerC(this));
	            break;
	          case 4:
	        	convertView.setOnClickListener(new OptionItemClickListenerD(this));
	            break;
	          case 5:
	            	convertView.setOnClickListener(new OptionItemClickListenerE(this));
	            break;
	          case 6:
	            convertView.setOnClickListener(new OptionItemClickListenerF(this));
	            break;
	          case 7:
	            convertView.setOnClickListener(new OptionItemClickListenerG(this));
	            break;
        
        	}
			// A new touch listener is built with this row's position on each bind, so a recycled
			// row reports its current position.
			convertView.setOnTouchListener(// 设置touch事件
					new OptionItemTouchListener(this, position));
			// Runs on every bind and sets the same list_border background each time.
			this.activity.optionList.setBackgroundResource(R.drawable.list_border);//设置列表背景
        }
        return convertView;
    }
}
