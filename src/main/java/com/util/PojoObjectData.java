package com.util;

/**
 * Holds one parsed phase for ActivityCaseStudiesList's XML parser.
 */
public class PojoObjectData {

    private PojoPhaseObject mPhaseobject;

    public void setPhaseobject(PojoPhaseObject phaseobject) {
        mPhaseobject = phaseobject;
    }
}
