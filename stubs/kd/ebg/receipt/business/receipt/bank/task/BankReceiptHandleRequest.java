// Stand-in for the gateway framework.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

public class BankReceiptHandleRequest {

    private final long taskId;
    private final String accNo;
    private final LocalDate transDate;
    private final String bankLoginId;
    private final Integer taskStatus;

    public BankReceiptHandleRequest(long taskId, String accNo, LocalDate transDate, String bankLoginId, Integer taskStatus) {
        this.taskId = taskId;
        this.accNo = accNo;
        this.transDate = transDate;
        this.bankLoginId = bankLoginId;
        this.taskStatus = taskStatus;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public String getBankLoginId() {
        return bankLoginId;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }
}
