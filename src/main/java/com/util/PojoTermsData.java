/*
 * A mutable pair built with the no-argument constructor and filled through setters. It is
 * Serializable, and both fields are Strings, so default Java serialization handles the whole
 * entry.
 */
package com.util;

import java.io.Serializable;

/**
 * A glossary term and its definition.
 */
public class PojoTermsData implements Serializable {

    private String mTerm;
    private String mDefinition;

    public String getTerm() {
        return mTerm;
    }

    public void setTerm(String term) {
        mTerm = term;
    }

    public String getDefinition() {
        return mDefinition;
    }

    public void setDefinition(String definition) {
        mDefinition = definition;
    }
}
