/*
 * Contract for a login screen: input replacement, toasts, dialogs and hiding progress.
 */
package com.belreto.en.QBitsToDo.login;

import org.jetbrains.annotations.NotNull;

public interface LoginView {
    void replaceInput();
    void showToast(@NotNull String msg);
    void showDialog();
    void showSuccessDialog();
    void hideProgressBar();
}
