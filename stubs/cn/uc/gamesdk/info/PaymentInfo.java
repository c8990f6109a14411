/* Stand-in for the sign-in and billing SDK: see UCGameSDK. What the game asks to pay. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private String customInfo, roleId, roleName, grade, notifyUrl, transactionNumCP;
	private float amount;

	public void setCustomInfo(String customInfo) { this.customInfo = customInfo; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setGrade(String grade) { this.grade = grade; }
	public void setAmount(float amount) { this.amount = amount; }
	public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
	public void setTransactionNumCP(String transactionNumCP) { this.transactionNumCP = transactionNumCP; }

	@Override
	public String toString() {
		return "roleId=" + roleId + " roleName=" + roleName + " grade=" + grade + " amount=" + amount
				+ " transactionNumCP=" + transactionNumCP + " notifyUrl=" + notifyUrl + " customInfo=" + customInfo;
	}
}
