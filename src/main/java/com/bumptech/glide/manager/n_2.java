package com.bumptech.glide.manager;

/**
 * An interface of Glide's manager package under its R8 name. R8 removed its methods (nothing
 * called them), so the glue classes that implement it (app.subject.SubjectHelper,
 * app.data2.QuizRepository) owe it nothing.
 */
public interface n_2 {
}
