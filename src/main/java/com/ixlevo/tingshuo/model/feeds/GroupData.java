/*
 * An empty Serializable type with no fields, used as Feed's group payload.
 */
package com.ixlevo.tingshuo.model.feeds;

import java.io.Serializable;

public class GroupData implements Serializable {

}
