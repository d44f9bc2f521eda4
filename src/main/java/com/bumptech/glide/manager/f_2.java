package com.bumptech.glide.manager;

/**
 * An interface of Glide's manager package under its R8 name. R8 removed its methods (nothing
 * called them), so the glue classes that implement it (app.pdf.PdfStore, app.rx.AppCoreHelper)
 * owe it nothing.
 */
public interface f_2 {
}
