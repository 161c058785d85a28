/*
 * Builds HTML page text in three ways: an article page with escaped header fields and a raw body,
 * a fixed error page, and a page that joins stored secretary message links with given markup.
 * smallHtml reads local database rows through LitePal; the other two only build text.
 */
package com.dorvivia.apps.stkj.itlike.util;

import android.text.TextUtils;

import com.dorvivia.apps.stkj.itlike.bean.model.mSmallSecretary;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class HtmlUtil {

    /**
     * Contents must not be null, because replaceAll is called on it directly.
     */
    public static String titleHtml(String Name, String Time, String Contents, String title) {
        StringBuilder messhtml = new StringBuilder();
        messhtml.append("<meta name=\"viewport\" content=\"width=device-width\" >");
        messhtml.append("<style>img{max-width:80%;height:auto;}</style>");
        messhtml.append("<style>.a{border-bottom:1.5px solid #f4f4f4 }</style>");
        messhtml.append("<style>.b{color:#262626;line-height: 30px;height:40px;}</style>");
        messhtml.append("<style>.c{float: left;color:#262626;font-size: 12px;}</style>");
        messhtml.append("<style>.d{float: right;color:#262626;font-size: 12px;}</style>");
        messhtml.append("<style>.e{margin-top:10%;margin-bottom:30%}</style>");
        messhtml.append("<div class='a'>");
        messhtml.append("<h3>");
        // Title, name and time go through htmlText, so any markup in them shows as plain text.
        // Contents below is inserted as markup.
        messhtml.append(htmlText(title));
        messhtml.append("</h3>");
        messhtml.append("<div class='b'>");
        messhtml.append("<div class='c'>");
        messhtml.append(htmlText(Name));
        messhtml.append("</div>");
        messhtml.append("<div class='d'>");
        messhtml.append(htmlText(Time));
        messhtml.append("</div>");
        messhtml.append("</div>");
        messhtml.append("</div>");
        //协议相对路径
        messhtml.append("<div class='e'>");
        messhtml.append(Contents.replaceAll("src=\"//", "src=\"http://"));
        messhtml.append("</div>");

        return String.valueOf(messhtml);
    }

    private static String htmlText(String text) {
        // String.valueOf turns a null argument into the text "null" instead of throwing.
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    public static String errorHtml() {
        StringBuilder errorhtml = new StringBuilder();
        errorhtml.append("<meta name=\"viewport\" content=\"width=device-width\" >");
        errorhtml.append("<div style=\" height:50px; width:100%; text-align:center;margin-top:100px;\">");
        errorhtml.append("获取详细信息失败！");
        errorhtml.append("</div>");
        return String.valueOf(errorhtml);
    }

    public static String smallHtml(String stringId, String messhtml) {
        ArrayList<mSmallSecretary> sm = new ArrayList<>();
        // Rows come newest first by CreateTime, and the query result replaces the empty list made
        // above.
        sm = (ArrayList<mSmallSecretary>) DataSupport.where("SecID=?", stringId).order("CreateTime desc").find(mSmallSecretary.class);
        StringBuilder messhtml2 = new StringBuilder();
        messhtml2.append("<html>");
        messhtml2.append("<meta name=\"viewport\" content=\"width=device-width\" >");
        // The loop stops one short of the end, so it appends the link of every row except the
        // oldest. An empty or one-row result adds no links.
        for (int i = 0; i < sm.size() - 1; i++) {
            messhtml2.append(sm.get(i).getLink());
        }
        // Concatenating with "" turns a null messhtml into the text "null".
        messhtml2.append(messhtml + "");
        return String.valueOf(messhtml2);
    }
}
