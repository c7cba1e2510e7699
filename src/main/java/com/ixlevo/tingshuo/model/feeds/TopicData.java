/*
 * An empty Serializable type with no fields, used as Feed's topic payload.
 */
package com.ixlevo.tingshuo.model.feeds;

import java.io.Serializable;

public class TopicData implements Serializable {

}
