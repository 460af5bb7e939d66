/*
 * Builds a failed ResultDTO: the given message code and message are set on a new instance and
 * success is set to false.
 */
package cn.quararex.app.core.base.dto;

/**
 * 功能描述:结果类
 *
 */
public class ResultFactory  {



    /**
     * 功能描述: 返回错误信息
     *
     * @param messageCode
     * @param message
     * @return
     */
    public static ResultDTO failure(String messageCode, String message) {
        ResultDTO resultDTO = new ResultDTO();
        resultDTO.setMessageCode(messageCode);
        resultDTO.setMessage(message);
        resultDTO.setSuccess(false);
        return resultDTO;
    }

}
