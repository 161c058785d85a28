/*
 * Holds one news article read from XML by Simple XML, which fills each public field from the child
 * element named in its annotation; only ImageUrl may be absent, leaving imageUrl null, while any
 * other missing element makes parsing fail.
 */
package com.dorvivia.apps.stkj.itlike.bean;

import org.simpleframework.xml.Element;

public class NewsDetials {

    @Element(name = "Title")
    public String title;

    @Element(name = "Content")
    public String contens;

    @Element(name = "SubmitDate")
    public String submitDate;

    @Element(name = "SourceName")
    public String sourceName;

    @Element(name = "CommentCount")
    public String commentCount;

    @Element(name = "PrevNews")
    public String prevNews;

    @Element(name = "NextNews")
    public String nextNews;

    @Element(name = "ImageUrl", required = false)
    public String imageUrl;

}
