// Stand-in for the Niagara framework: marks a web view that can show a collection of components.
package com.tridium.web;

import javax.baja.sys.BInterface;

public interface BICollectionSupport extends BInterface
{
}
