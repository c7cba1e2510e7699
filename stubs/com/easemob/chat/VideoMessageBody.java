// Stand-in for the EaseMob chat SDK's VideoMessageBody: where an uploaded video and its thumbnail are.
package com.easemob.chat;

public class VideoMessageBody {
	/** Remote URL of the video. */
	public String e;
	/** Share secret of the video. */
	public String f;
	/** Remote URL of the thumbnail. */
	public String h;
	/** Share secret of the thumbnail. */
	public String j;
}
