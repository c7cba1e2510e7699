/*
 * Opens StarHomeOhersActivity for the tapped singer, passing the singer's id as the "userId"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;
import com.ixlevo.tingshuo.ui.user.userhome.StarHomeOhersActivity;

/**
 * 点击演唱会的歌手, 打开该明星的主页
 */
public class StarItemClickListener implements AdapterView.OnItemClickListener
{
	final ConcertDetailActivity activity;

	public StarItemClickListener(ConcertDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, StarHomeOhersActivity.class);
		// Position indexes ticketDetails' singer list directly, so the grid must show that same
		// list in the same order with no header.
		intent.putExtra("userId", activity.ticketDetails.getSingers().get(position).getSinger_id());
		activity.startActivity(intent);
	}
}
