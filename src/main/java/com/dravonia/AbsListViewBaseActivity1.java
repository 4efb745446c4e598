/*
 * Base of the list screens (course content, provider list, videos list): the shared ImageLoader
 * comes from BaseActivity1.
 */
package com.dravonia;

public abstract class AbsListViewBaseActivity1 extends BaseActivity1 {
}
