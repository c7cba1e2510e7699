/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.ixlevo.tingshuo.model.group;

public class GroupList
{
}
