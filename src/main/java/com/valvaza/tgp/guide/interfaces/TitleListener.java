/*
 * Callbacks for a title bar's like, share, edit, commit and back actions.
 */
package com.valvaza.tgp.guide.interfaces;

public interface TitleListener {


    void titleLike();

    void titleShare();

    void titleEdit();

    void titleCommit();

    void titleBack();
}
