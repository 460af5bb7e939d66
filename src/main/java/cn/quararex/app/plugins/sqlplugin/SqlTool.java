package cn.quararex.app.plugins.sqlplugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 功能描述:命名SQL，第一次使用时从类路径的sql/*.xml读取，格式为 &lt;sql id="..."&gt;语句&lt;/sql&gt;
 */
public class SqlTool {

    /**
     * SQL文件位置
     */
    private static final String SQL_LOCATION = "classpath*:sql/*.xml";

    /**
     * id与SQL语句的对应
     */
    private static Map<String, String> sqlMap;

    /**
     * 禁止实例化
     */
    private SqlTool() {
    }

    /**
     * 根据id取得SQL语句
     */
    public static String getSql(String id) {
        return load().get(id);
    }

    /**
     * 根据id取得SQL语句，并把语句中的${key}替换为map中的值（用于字段、排序等语句片段，值仍以?参数传入）
     */
    public static String getSql(String id, Map<?, ?> paras) {
        // The id must exist: for an unknown id sql is null and a non-empty paras map makes replace
        // throw.
        String sql = getSql(id);
        for (Map.Entry<?, ?> entry : paras.entrySet()) {
            // For example, "order by ${col}" with col=id gives "order by id"; the value goes in as
            // raw text.
            sql = sql.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        return sql;
    }

    /**
     * 读取所有SQL文件，只读一次
     */
    private static synchronized Map<String, String> load() {
        if (sqlMap == null) {
            Map<String, String> map = new HashMap<String, String>();
            try {
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                for (Resource resource : new PathMatchingResourcePatternResolver().getResources(SQL_LOCATION)) {
                    try (InputStream in = resource.getInputStream()) {
                        NodeList nodes = builder.parse(in).getElementsByTagName("sql");
                        for (int i = 0; i < nodes.getLength(); i++) {
                            Element element = (Element) nodes.item(i);
                            // A repeated id, even from another file, overwrites the earlier entry;
                            // statement text is trimmed.
                            map.put(element.getAttribute("id"), element.getTextContent().trim());
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("读取sql文件出错：" + SQL_LOCATION, e);
            }
            // Set only after every file parses, so a failed load leaves sqlMap null and the next
            // call tries again.
            sqlMap = map;
        }
        return sqlMap;
    }
}
