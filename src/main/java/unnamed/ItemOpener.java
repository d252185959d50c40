/*
 * Opens the first ActionItem of a PageList in HTML mode.
 */
package unnamed;

import cn.ralrotra.client3063901.main;

public final class ItemOpener implements Runnable
{
	  private PageList pageList;
	  private main activity;

	  public ItemOpener(main main, PageList pageList)
	  {
	    this.activity = main;
	    this.pageList = pageList;
	  }

	  public final void run()
	  {
	    // With several items, the whole list goes along in an InnerItem built on a new PageList
	    // that shares the same items list. A single item opens alone, and an empty list does
	    // nothing.
	    if (this.pageList.items.size() > 1)
	    {
	      PageList localPageList = new PageList();
	      localPageList.items = this.pageList.items;
	      InnerItem localInnerItem = new InnerItem(true, localPageList, null);
	      HtmlModeController.open(this.activity, (ActionItem)this.pageList.items.get(0), localInnerItem);
	      return;
	    }
	    if (this.pageList.items.size() == 1)
	    {
	      HtmlModeController.open(this.activity, (ActionItem)this.pageList.items.get(0), null);
	      return;
	    }
	  }
}
