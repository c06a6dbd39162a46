package libjava.estruturas.ordenacao;

/**
 * Dados que uma Ordem ordena pelas posições
 */
public interface Ordenavel {

  /**
   * Compara os itens das posições
   * @return negativo, 0 ou positivo quando o primeiro é menor, igual ou maior
   */
  public int fnCompara(int p_Pos1, int p_Pos2);
}
