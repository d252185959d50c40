/*
 * Touch handler that lets the toolbar be dragged up and down together with the menu view, and
 * treats a touch without a drag as a back press. Down records the raw Y and enables dragging. A
 * move of more than 5 px shifts both views and sets change. Up goes back, or finishes the
 * activity, only when nothing was dragged.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class ToolbarDragListener implements View.OnTouchListener
{

	private ContentShowView contentView;

	public ToolbarDragListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	// 上下拖动工具栏，未拖动时视为点击返回
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		int MoveY;
		int Left, Top, Right, Bottom;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				this.contentView.webviewtool_y = (int) event.getRawY();
				this.contentView.canscroll = true;
				this.contentView.change = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// webviewtool_y changes only after an applied move, so small moves add up.
				// Example: down at 300, then raw 304 gives 4 px and is ignored; raw 310 gives 10
				// px, which is applied, and the baseline becomes 310.
				MoveY = (int) (event.getRawY()) - this.contentView.webviewtool_y;
				Left = v.getLeft();
				int ML = this.contentView.menu.getLeft();
				Top = MoveY + v.getTop();
				Right = v.getRight();
				int MR = this.contentView.menu.getRight();
				Bottom = MoveY + v.getBottom();
				if (this.contentView.canscroll
						&& ((Math.abs(Top - v.getTop()) > 5 || Math.abs(Bottom
								- v.getBottom()) > 5)))
				{

					// Keeps the toolbar inside 0 to screenHeight and preserves its height. For
					// example, Top -8 with a height of 60 becomes 0 to 60.
					if (Top < 0)
					{
						Bottom = 0 + v.getHeight();
						Top = 0;
					}
					if (Bottom > this.contentView.screenHeight)
					{
						Bottom = this.contentView.screenHeight;
						Top = Bottom - v.getHeight();
					}
					v.layout(Left, Top, Right, Bottom);
					// The menu view takes the same vertical span and keeps its own left and right
					// edges.
					this.contentView.menu.layout(ML, Top, MR, Bottom);
					this.contentView.webviewtool_y = (int) (event.getRawY());
					this.contentView.change = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// 如果发生拖动,则不做任何处理
				if (!this.contentView.change)
				{
					// 如果是点击,也即拖动的距离<=5
					if (this.contentView.historyback.size() > 1)
						this.contentView.back();
					else
						this.contentView.context.finish();
				}
				// Dragging is disabled until the next down event arms it again.
				this.contentView.canscroll = false;
				break;
		}
		// The event is not consumed, so the view's own touch handling still runs.
		return false;
	}

}
