/*
 * Lists every platform ShareSDK reports, by name, and shares the given content to the tapped one.
 * The constructor initializes the SDK before reading the platform list, and it keeps that array so
 * a row position maps straight back to its Platform. The cancel button only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ShareContent;

/**
 * Offers the sharing platforms; a tap shares the content there and reports to the listener.
 */
public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
	private final ShareContent content;
	private final PlatformActionListener listener;
	private final Platform[] platforms;

	public ShareDialog(Context context, int theme, ShareContent content, PlatformActionListener listener) {
		super(context, theme);
		this.content = content;
		this.listener = listener;
		setContentView(R.layout.dialog_share);
		// initSDK has to run before getPlatformList, which is read on the next line.
		ShareSDK.initSDK(context);
		platforms = ShareSDK.getPlatformList();
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++)
			names[i] = platforms[i].getName();
		ListView list = (ListView) findViewById(R.id.share_platform_list);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes the array captured in the constructor; the list has no header, so no
		// offset is applied.
		Platform platform = platforms[position];
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(content.getTitle());
		params.setText(content.getContent());
		params.setImageUrl(content.getImageUrl());
		params.setUrl(content.getUrl());
		// The listener is set before share so that the platform's result callbacks reach the
		// caller; the dialog dismisses right after calling share.
		platform.setPlatformActionListener(listener);
		platform.share(params);
		dismiss();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
