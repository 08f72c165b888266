/*
 * Stand-in for LitePal's @Column (LitePal is served by no registry here): marks a model field's
 * column. Only unique is used: the stand-in's tables give such a column a UNIQUE constraint.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;
}
