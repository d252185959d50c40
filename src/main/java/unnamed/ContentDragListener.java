/*
 * Lets a toolbar be dragged up and down with the finger, moving the goback view along with it.
 * Flags in ContentShowView link the touch phases. Down records the start y and arms scrolling, and
 * move shifts the views. Up restores the default visibility when no drag happened, then disarms.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.view.ContentShowView;

/**
 * 工具栏随手指拖动的触摸监听
 */
public final class ContentDragListener implements View.OnTouchListener {
	
	private ContentShowView contentView;
	private ActionItem item;
	
	public ContentDragListener(ContentShowView contentshowview,ActionItem actionitem) {
		this.contentView = contentshowview;
		this.item=actionitem;
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				contentView.webviewtool_y = (int) event.getRawY();
				contentView.canscroll = true;
				contentView.change = false;
				break;
			case MotionEvent.ACTION_UP:
				//停止滚动
				if (!contentView.change && (item.displayMode != 1))// 如果操作状态没有变化
				{
					/* goback默认状态隐藏 */
					contentView.goback.setVisibility(View.GONE);
					// 右上角菜单默认隐藏
					contentView.menu.setVisibility(View.GONE);
					// 底部工具栏默认显示
					contentView.toolbar.setVisibility(View.VISIBLE);
				}
				contentView.canscroll = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int) event.getRawY() - contentView.webviewtool_y;// 手指移动的距离
				
				int l2 = contentView.goback.getLeft();
				int l = v.getLeft();
				
				int t = y + v.getTop();
				
				
				int r2 = contentView.goback.getRight();
				int r = v.getRight();
				int b = y + v.getBottom();
					
					
					// 视图随手指拖动
					if (contentView.canscroll) 
					{
						
						// Shifts of 5 px or less are ignored, so a tap does not count as a drag.
						if (Math.abs(t - v.getTop()) > 5 || Math.abs(b - v.getBottom()) > 5) 
						{
							
							// The view is held on screen: a 100 px tall view at top 20 dragged up
							// 50 would reach -30, so it is pinned to top 0 and bottom 100.
							if (t < 0) 
							{
							  t = 0;							 
							  b = 0 + v.getHeight();							
							}
								
							
							if (b > contentView.screenHeight)
							{
							  b = contentView.screenHeight;
							  t = b - v.getHeight();

							}
								
							
							v.layout(l, t, r, b);
							contentView.goback.layout(l2, t, r2, b);
							// Resetting the reference y makes each later move relative to the last
							// applied position.
							contentView.webviewtool_y = (int) event.getRawY();
							contentView.change = true;
						}
					}
				break;
		}
		// Returning false leaves the event to the view's own touch handling as well.
		return false;
	}
}
