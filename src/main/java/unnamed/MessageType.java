package unnamed;

/**
 * Message type
 *
 */
public enum MessageType {
	TXT,		//text message
	IMAGE,		//image message
	VIDEO,		//video message
	LOCATION,	//location message
	VOICE,		//voice message
	FILE,		//file message
	/**
	 * Seven message kinds in all.
	 */
	CMD,		//command message
}
