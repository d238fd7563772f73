/* Stand-in for the Fetch2 downloader (com.tonyodev.fetch2, not served on the registries): see Fetch. */
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL, HIGH
}
