package unnamed;

import com.ixlevo.tingshuo.model.ui.BgEntity;

import java.util.List;

/**
 * The backgrounds read from assets/bkgs, decoded once per run.
 */
public class BgCache {
	/**
	 * Static and null until filled, so it lasts for the run and is shared by all screens.
	 */
	public static List<BgEntity> bgList;
}
