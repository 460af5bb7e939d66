/*
 * Example endpoints that page through articles, fetch one by id and search by title, each wrapping
 * its result through the base controller's success or fail helpers.
 */
package cn.quararex.app.example;

import cn.quararex.app.core.base.BaseController;
import cn.quararex.app.core.base.dto.ResultDTO;
import cn.quararex.app.core.utils.StringUtils;
import cn.quararex.app.plugins.jfinal.aop.Before;

import java.math.BigInteger;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 示例：文章的查询接口
 */
@Controller
@RequestMapping("/article")
public class ArticleController extends BaseController {

	/**
	 * 分页列表，pageNo从0开始
	 */
	@RequestMapping("/list")
	@ResponseBody
	public ResultDTO list() {
		// Page size and offset fill the limit and offset placeholders in that order.
		List<Article> list = Article.dao.findByWhere("order by id limit ? offset ?", getPageSize(), getOffset());
		// The empty where clause makes the count cover every article, not only the current page.
		Long total = Article.dao.findFirstByWhereAndColumns("", "count(*) as total").getLong("total");
		return success(list, String.valueOf(total), String.valueOf(getPageNumbere()));
	}

	/**
	 * 按id取得文章
	 */
	@RequestMapping("/get")
	@ResponseBody
	public ResultDTO get() {
		BigInteger id = getParaToBigInteger("id");
		Article article = Article.dao.findFirstWhereColumn(id, "id");
		if (article == null) {
			return fail("文章不存在：" + id);
		}
		return success(article);
	}

	/**
	 * 按标题模糊查询，标题为空时由拦截器拒绝
	 */
	@RequestMapping("/search")
	@ResponseBody
	@Before(TitleInterceptor.class)
	public ResultDTO search() {
		// Escaping % and _ makes them match literally inside the wildcards; for example 50%
		// becomes %50\%%.
		String title = "%" + StringUtils.escapeSql(getPara("title")) + "%";
		return success(Article.dao.findBySql("article.searchByTitle", title));
	}
}
