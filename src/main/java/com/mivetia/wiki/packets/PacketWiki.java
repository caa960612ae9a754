/*
 * Abstract base class with no members, extended by the wiki packet classes.
 */
package com.mivetia.wiki.packets;

public abstract class PacketWiki {
}
