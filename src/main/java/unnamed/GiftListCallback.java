/*
 * Shows the current user's received gifts in the activity's grid. An empty list shows a no-data
 * panel, and an error shows a failure panel.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.gift.UserGifts;
import com.ixlevo.tingshuo.ui.gift.MyGiftActivity;

import java.util.List;

/**
 * 加载我的礼物
 */
public class GiftListCallback implements DataCallback
{
	final MyGiftActivity activity;

	public GiftListCallback(MyGiftActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		UserGifts gifts = (UserGifts) result;
		List infoList = gifts.getContents();
		if (infoList.size() == 0)
		{
			// Each panel comes from a ViewStub, which can be inflated only once. Later calls
			// therefore reuse the stored view and just make it visible again.
			if (activity.importPanel_noData == null)
			{
				activity.importPanel_noData = ((ViewStub) activity.findViewById(R.id.stub_import_no_data)).inflate();
				((TextView) (activity.importPanel_noData.findViewById(R.id.hint_content))).setText("很遗憾，还没有任何人给你送礼物！");
			}
			else
			{
				activity.importPanel_noData.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (activity.importPanel_noData != null)
			{
				// When gifts are present, a no-data panel shown earlier is hidden. The grid
				// adapter is replaced on every result, whether empty or not.
				activity.importPanel_noData.setVisibility(View.INVISIBLE);
			}
		}
		activity.gridView.setAdapter(new MyGiftGridAdapter<>(activity, infoList));
	}

	@Override
	public void handleError(String reason)
	{

		if (activity.importPanel_fail == null)
		{
			activity.importPanel_fail = ((ViewStub) activity.findViewById(R.id.stub_import_fail)).inflate();
		}
		else
		{
			activity.importPanel_fail.setVisibility(View.VISIBLE);
		}
	}
}
