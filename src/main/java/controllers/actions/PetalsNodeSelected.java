package controllers.actions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import play.mvc.With;

/**
 * This annotation provides context to any action requiring a node to be selected.
 */
@With(NodeAction.class)
@Target(value = {ElementType.TYPE, ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface PetalsNodeSelected {
    
    /**
     * Controls whether some nodes have to be excluded or not.
     * @return true to exclude them
     */
    boolean exclude () default false;
}
