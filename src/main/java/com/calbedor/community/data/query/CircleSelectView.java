package com.calbedor.community.data.query;

/***

 * 圈子选中之后设置圈子id
 */

public interface CircleSelectView {

    /**
     * Receives a list position, not an id; mapping it to a circle is left to the implementer.
     */
    void onCircleSelected(int pos);

}
