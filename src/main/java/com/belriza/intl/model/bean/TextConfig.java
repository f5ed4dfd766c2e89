/*
 * Holds a title, an int type and two link strings, and chooses which link to use through
 * getValidLink.
 */
package com.belriza.intl.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class TextConfig implements Serializable{
   @Nullable
   private String title;
   private int type;
   @Nullable
   private String link;
   @Nullable
   private String html_link;

    public TextConfig() {
   }

    @Nullable
   public final String getHtml_link() {
      return this.html_link;
   }

    @Nullable
   public final String getLink() {
      return this.link;
   }

    @Nullable
   public final String getTitle() {
      return this.title;
   }

   public final int getType() {
      return this.type;
   }

    public final void setHtml_link(@Nullable String html_link) {
      this.html_link = html_link;
   }

    public final void setLink(@Nullable String link) {
      this.link = link;
   }

    public final void setTitle(@Nullable String title) {
      this.title = title;
   }

   public final void setType(int type) {
      this.type = type;
   }

    /**
     * Prefers html_link. TextUtils.isEmpty is true for null or for length zero, and XOR with true
     * negates it, so any non-empty html_link wins, even one made only of spaces. Example:
     * html_link "" with link "x" returns "x"; html_link "y" returns "y"; when both are null, null
     * is returned.
     */
    @Nullable
    public final String getValidLink() {
      CharSequence htmlLink = (CharSequence)this.html_link;
      String validLink;
      if (TextUtils.isEmpty(htmlLink) ^ true) {
         validLink = this.html_link;
      } else {
         validLink = this.link;
      }

      return validLink;
   }
}
