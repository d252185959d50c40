package unnamed;

import cn.ralrotra.client3063901.OptionListActivity;

public final class OptionItem {
	String name = ""; //选项的名称
	int id = 0; //选项的ID
	  /**
	   * @MethodName OptionItem
	   * @Description 构造方法，记录菜单选项的信息
	   * @param name 名称
	   * @param id 标识
	   */
	  public OptionItem(OptionListActivity context,String name, int id) {
		  // The activity argument is unused; only the name and id are kept.
		  this.name = name;
		  this.id = id;
	  }


}
