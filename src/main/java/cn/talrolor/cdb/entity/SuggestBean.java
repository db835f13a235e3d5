/*
 * One feedback entry: a title, the problem text, the answer and a creation time.
 */
package cn.talrolor.cdb.entity;

/**
 * 意见反馈
 */
public class SuggestBean {

    private String title;
    private String problem;
    private String answer;
    /**
     * A long rather than a formatted string, so callers convert it before display; it reads 0 when
     * never set.
     */
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
