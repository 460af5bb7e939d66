package cn.quararex.app.plugins.jfinal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ModelBind. Bind model to table 
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModelBind {
	
	/**
	 * @return the table name
	 */
	String table();
	
	/**
	 * @return the primary key of table
	 */
	String key() default "id";
}
