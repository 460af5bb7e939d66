/*
 * Example model bound to the article table, with typed getters for its id, title and content
 * columns.
 */
package cn.quararex.app.example;

import cn.quararex.app.plugins.jfinal.BaseModel;
import cn.quararex.app.plugins.jfinal.ModelBind;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * 示例：文章
 */
@ModelBind(table = "article")
@JSONType(ignores = "table")
public class Article extends BaseModel<Article> {

	private static final long serialVersionUID = 1L;

	/**
	 * Instance used to run queries, as in Article.dao.findByWhere in the controller.
	 */
	public static final Article dao = new Article();

	public Long getId() {
		return getLong("id");
	}

	public String getTitle() {
		return getStr("title");
	}

	public String getContent() {
		return getStr("content");
	}
}
