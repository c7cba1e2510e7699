package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The backend stand-in's player paths: a song's details (GET /songs/{song_id}), its lyric
 * (GET /lrc/{song_id}.lrc, an .lrc text made from the song's title and artist) and its audio
 * (GET /audio/{song_id}.wav, a short silent WAV). The songs are PlaylistRoutes' catalogue.
 */
public class PlayerRoutes {
	/** The app's own backend address; the app rewrites its host by server.host. */
	private static final String HOST = "http://203.0.113.10:8100";

	/** A mono 8-bit 8 kHz WAV header with no samples. */
	private static final String SILENT_WAV = "RIFF\u0024\0\0\0WAVEfmt \u0010\0\0\0\u0001\0\u0001\0\u0040\u001f\0\0"
			+ "\u0040\u001f\0\0\u0001\0\u0008\0data\0\0\0\0";

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/songs", PlayerRoutes::song);
		routes.put("/lrc", PlayerRoutes::lrc);
		routes.put("/audio", PlayerRoutes::audio);
	}

	/** Nothing of its own is stored: the songs are PlaylistRoutes'. */
	static void clear() {
	}

	/** The catalogue's song whose file name (the id before the extension) is name, or null. */
	private static JsonObject byFile(String name, String ext) {
		if (!name.endsWith(ext))
			return null;
		return PlaylistRoutes.songs().get(name.substring(0, name.length() - ext.length()));
	}

	private static JsonObject raw(String body) {
		JsonObject o = new JsonObject();
		o.addProperty(BackendServer.RAW, body);
		return o;
	}

	private static String str(JsonObject o, String name) {
		return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
	}

	/** GET a song with its picture, audio and lyric addresses and a playlist that holds it. */
	static JsonObject song(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		JsonObject s = PlaylistRoutes.songs().get(req.id);
		if (s == null)
			return BackendServer.fail("歌曲不存在");
		JsonObject m = new JsonObject();
		m.addProperty("song_id", req.id);
		m.addProperty("title", str(s, "title"));
		m.addProperty("artist", str(s, "singer_names"));
		m.addProperty("singer_names", str(s, "singer_names"));
		m.addProperty("pic", str(s, "pic"));
		m.addProperty("stream_url", str(s, "stream_url").isEmpty() ? HOST + "/audio/" + req.id + ".wav" : str(s, "stream_url"));
		m.addProperty("lrc_url", HOST + "/lrc/" + req.id + ".lrc");
		String playlistId = "";
		for (PlaylistRoutes.Playlist p : PlaylistRoutes.playlists().values())
			if (p.songs.contains(req.id)) {
				playlistId = String.valueOf(p.id);
				break;
			}
		m.addProperty("playlist_id", playlistId);
		JsonObject r = BackendServer.ok("ok");
		r.add("song", m);
		return r;
	}

	/** GET /lrc/{song_id}.lrc: the song's lyric, title and artist lines timed five seconds apart. */
	static JsonObject lrc(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		JsonObject s = byFile(req.id, ".lrc");
		if (s == null)
			return BackendServer.fail("歌词不存在");
		String title = str(s, "title");
		String artist = str(s, "singer_names");
		return raw("[ti:" + title + "]\n[ar:" + artist + "]\n[00:00.00]" + title + "\n[00:05.00]" + artist
				+ "\n[00:10.00]" + title + " - " + artist + "\n");
	}

	/** GET /audio/{song_id}.wav: the song's bytes. */
	static JsonObject audio(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		if (byFile(req.id, ".wav") == null)
			return BackendServer.fail("歌曲不存在");
		return raw(SILENT_WAV);
	}
}
