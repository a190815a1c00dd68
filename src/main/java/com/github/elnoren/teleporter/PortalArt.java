/*
 * Sign kinds; SignListener sets one on placement to choose the connection report.
 */
package com.github.elnoren.teleporter;

enum PortalArt
{
	NOTHING,
	FROM,
	TO,
	HOME
}
