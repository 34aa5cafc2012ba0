package com.valvirex.v2.app;

/**
 * Empty marker type; it has no members, so it carries meaning only through its name and package.
 */
public final class ValviRexApp_ComponentTreeDeps {
}
