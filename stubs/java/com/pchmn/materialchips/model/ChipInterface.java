// Stand-in for the MaterialChipsInput library's chip model (not served by any registry).
package com.pchmn.materialchips.model;

public interface ChipInterface {
    String getLabel();
}
